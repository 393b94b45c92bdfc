// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import java.io.File

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic fun f(a: AppLovinAdServiceImpl?, b: AppLovinAd?, c: AppLovinAdLoadListener?) {}
        @JvmStatic fun b(a: AppLovinAdServiceImpl?, b: AppLovinError?, c: AppLovinAdLoadListener?) {}
    }
}
class AppLovinError
class b_2 { companion object { @JvmStatic fun a(a: b_2?) {} } }
class d {
    companion object {
        @JvmStatic fun a(a: d?, b: com.applovin.impl.sdk.ad.b_2?, c: d.b_2?) {}
        @JvmStatic fun b(a: d?, b: File?, c: d.c_2?, d: d.a_2?) {}
    }
    class a_2
    interface b_2 {
        fun a(a: d.a_2?)
    }
    class c_2
}
class e { companion object { @JvmStatic fun d(a: e?, b: d.a_2?) {} } }
class EventServiceImpl {
    companion object {
        @JvmStatic fun a(a: EventServiceImpl?, b: String?, c: Map<*, *>?, d: Boolean) {}
        @JvmStatic fun b(a: EventServiceImpl?, b: String?, c: Map<*, *>?, d: Map<*, *>?) {}
    }
}
class g { companion object { @JvmStatic fun a(a: g?) {} } }
class l
