// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.session

class b_2 {
    companion object {
        @JvmStatic fun a(a: b_2?, b: String?) {}
        @JvmStatic fun b(a: b_2?) {}
        @JvmStatic fun a(a: b_2?): Any? = null
    }
}
