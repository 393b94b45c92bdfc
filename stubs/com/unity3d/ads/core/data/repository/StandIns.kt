// Stand-in for Unity/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.unity3d.ads.core.data.repository

class AndroidDiagnosticEventRepository { companion object { @JvmStatic fun a(a: AndroidDiagnosticEventRepository?, b: List<*>?): Any? = null } }
