// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

class b_2 {
    companion object {
        @JvmStatic fun d(a: b_2?) {}
        @JvmStatic fun e(a: b_2?, b: d?, c: AppLovinPostbackListener?) {}
    }
}
class d
class e
