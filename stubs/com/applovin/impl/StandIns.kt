// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.Lifecycle
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.adview.a_2
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.l
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.network.e
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinPostbackListener
import org.json.JSONObject

class a1 { companion object { @JvmStatic fun b(a: a1?, b: w0?, c: Activity?) {} } }
class a3
class e3
class e5 {
    class a_2
}
class f1 { companion object { @JvmStatic fun a(a: f1?, b: View?, c: FrameLayout?, d: ViewTreeObserver?, e: H?) {} } }
class f2
class f5
class g1 {
    companion object {
        @JvmStatic fun b(a: g1?, b: h1?, c: CustomTabsSession?) {}
        @JvmStatic fun a(a: g1?, b: List<*>?, c: CustomTabsSession?) {}
        @JvmStatic fun c(a: g1?, b: AppLovinNativeAdImpl?, c: Activity?, d: Uri?) {}
        @JvmStatic fun d(a: g1?, b: a_2?, c: Activity?, d: Uri?) {}
    }
}
class g2 {
    companion object {
        @JvmStatic fun b(a: g2?, b: f2?, c: List<*>?) {}
        @JvmStatic fun a(a: g2?, b: String?, c: f2?, d: JSONObject?) {}
    }
}
class H
class h1
class h4 {
    companion object {
        @JvmStatic fun d(a: h4?, b: String?, c: Runnable?) {}
        @JvmStatic fun a(a: h4?, b: View?, c: List<*>?) {}
    }
}
class i
class i6 { companion object { @JvmStatic fun f(a: i6?, b: String?, c: a3?, d: Activity?, e: MaxAdFormat?) {} } }
class j {
    companion object {
        @JvmStatic fun a(a: j?, b: j.b_2?, c: String?, d: String?) {}
    }
    class b_2
}
class j5
class m0
class n7 { companion object { @JvmStatic fun b(a: l?, b: String?, c: b_2?) {} } }
class n8 { companion object { @JvmStatic fun g(a: n8?, b: e?, c: AppLovinPostbackListener?) {} } }
class p2 {
    companion object {
        @JvmStatic fun d(a: p2?, b: Activity?, c: AppLovinFullscreenAdViewObserver?, d: ViewGroup?) {}
        @JvmStatic fun a(a: p2?, b: Lifecycle?, c: AppLovinAd?, d: ViewGroup?, e: Activity?) {}
    }
}
class p8 { companion object { @JvmStatic fun b(a: WebView?, b: String?, c: u4?) {} } }
class q7 { companion object { @JvmStatic fun c() {} } }
class r5 { companion object { @JvmStatic fun e(a: r5?, b: f5?, c: e5.a_2?) {} } }
class s1 { companion object { @JvmStatic fun e(a: s1?, b: String?, c: String?, d: Throwable?) {} } }
class u4
class v2 {
    companion object {
        @JvmStatic fun o(a: Boolean, b: MaxRewardedAdListener?, c: MaxAd?, d: MaxReward?) {}
        @JvmStatic fun N(a: Boolean, b: MaxNativeAdListener?, c: MaxNativeAdView?, d: MaxAd?) {}
        @JvmStatic fun f(a: Boolean, b: MaxAdListener?, c: String?, d: MaxError?) {}
        @JvmStatic fun K(a: Boolean, b: MaxAdExpirationListener?, c: MaxAd?, d: MaxAd?) {}
        @JvmStatic fun g(a: Boolean, b: MaxAdListener?, c: MaxAd?, d: MaxError?) {}
        @JvmStatic fun B(a: Boolean, b: MaxNativeAdListener?, c: String?, d: MaxError?) {}
        @JvmStatic fun y(a: AppLovinAdViewEventListener?, b: AppLovinAd?, c: AppLovinAdView?, d: AppLovinAdViewDisplayErrorCode?) {}
    }
}
class w0
