// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.content.Context
import com.applovin.impl.e3
import com.applovin.impl.i
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

class a_2 {
    class a_3
}
class MaxAdViewImpl { companion object { @JvmStatic fun l(a: MaxAdViewImpl?, b: a_2.a_3?, c: i?) {} } }
class MaxFullscreenAdImpl {
    companion object {
        @JvmStatic fun r(a: MaxFullscreenAdImpl?, b: Activity?, c: Context?, d: i?) {}
        @JvmStatic fun m(a: MaxFullscreenAdImpl?, b: String?, c: String?, d: Activity?) {}
    }
    class b_2 {
        companion object {
            @JvmStatic fun d(a: MaxFullscreenAdImpl.b_2?, b: e3?, c: MaxAd?) {}
            @JvmStatic fun b(a: MaxFullscreenAdImpl.b_2?, b: String?, c: MaxError?) {}
        }
    }
}
