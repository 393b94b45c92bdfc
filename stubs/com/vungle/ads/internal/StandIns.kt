// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.executor.j
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.s

class AnalyticsClient {
    companion object {
        @JvmStatic fun a() {}
        @JvmStatic fun a(a: j?) {}
        @JvmStatic fun b(a: Sdk.SDKError.Reason?, b: String?, c: s?) {}
    }
}
open class j1
class r1 { companion object { @JvmStatic fun a(a: r1?, b: View?, c: MotionEvent?): Boolean = false } }
class w2 {
    companion object {
        @JvmStatic fun a(a: w2?) {}
        @JvmStatic fun a(a: w2?, b: Context?, c: String?, d: Lazy<*>?) {}
    }
}
class z2 { companion object { @JvmStatic fun a(a: BidTokenCallback?, b: Lazy<*>?) {} } }
