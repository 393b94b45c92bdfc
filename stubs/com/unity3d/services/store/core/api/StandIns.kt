// Stand-in for Unity/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.unity3d.services.store.core.api

class Store { companion object { @JvmStatic fun a(a: Int?, b: String?) {} } }
