// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.adview

import com.applovin.impl.p2

class AppLovinAdView
class AppLovinAdViewDisplayErrorCode
interface AppLovinAdViewEventListener
class AppLovinFullscreenActivity {
    companion object {
        @JvmStatic fun e(a: AppLovinFullscreenActivity?, b: Long?) {}
        @JvmStatic fun f(a: AppLovinFullscreenActivity?, b: p2?) {}
        @JvmStatic fun d(a: AppLovinFullscreenActivity?) {}
    }
}
class AppLovinFullscreenAdViewObserver
