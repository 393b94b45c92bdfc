// Stand-in for PubScale SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.pubscale.sdkone.offerwall.ui

import com.pubscale.sdkone.offerwall.g0

class OfferWallActivity {
    companion object {
        @JvmStatic fun a(a: OfferWallActivity?, b: Double?): Any? = null
        @JvmStatic fun b(): Any? = null
        @JvmStatic fun a(a: OfferWallActivity?): Any? = null
        @JvmStatic fun b(a: OfferWallActivity?): Any? = null
        @JvmStatic fun c(a: OfferWallActivity?): Any? = null
        @JvmStatic fun d(a: OfferWallActivity?): Any? = null
        @JvmStatic fun a(a: OfferWallActivity?, b: g0?, c: String?): Any? = null
    }
}
