// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.load

import com.vungle.ads.internal.downloader.k
import com.vungle.ads.internal.model.i3
import com.vungle.ads.internal.network.o_2
import java.io.File

class c_2 {
    companion object {
        @JvmStatic fun a(a: g?, b: com.vungle.ads.internal.model.b_2?) {}
        @JvmStatic fun a(a: k?, b: g?, c: c_2?, d: com.vungle.ads.internal.downloader.b_2?) {}
        @JvmStatic fun a(a: File?, b: c_2?, c: k?, d: g?) {}
    }
}
class g { companion object { @JvmStatic fun h(a: g?) {} } }
class i {
    companion object {
        @JvmStatic fun a(a: j?, b: Throwable?) {}
        @JvmStatic fun a(a: j?, b: i3?, c: o_2?) {}
    }
}
class j
