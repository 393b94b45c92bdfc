// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.presenter

class r {
    companion object {
        @JvmStatic fun d(a: r?) {}
        @JvmStatic fun c(a: r?) {}
        @JvmStatic fun e(a: r?) {}
    }
}
