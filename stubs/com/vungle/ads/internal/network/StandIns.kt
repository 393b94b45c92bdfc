// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.network

class o_2
class q
class r { companion object { @JvmStatic fun a(a: r?, b: q?, c: String?, d: Boolean) {} } }
class w
