// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.omsdk

class c_2 { companion object { @JvmStatic fun a(a: c_2?) {} } }
