// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.downloader

import com.vungle.ads.internal.load.c_2

class b_2
class h { companion object { @JvmStatic fun a(a: k?, b: h?, c: c_2?) {} } }
class k
