// Stand-in for PubScale SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.pubscale.sdkone.offerwall.ui.webview

class CustomWebView {
    companion object {
        @JvmStatic fun a(a: CustomWebView?, b: String?, c: Function1<*, *>?, d: String?): Any? = null
        @JvmStatic fun d(a: Function1<*, *>?, b: String?) {}
        @JvmStatic fun b(a: Function1<*, *>?, b: String?) {}
    }
}
