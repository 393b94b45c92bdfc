// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.ui

import android.view.View
import android.webkit.WebView
import androidx.core.view.WindowInsetsCompat
import com.vungle.ads.internal.ui.view.o_2
import kotlinx.serialization.json.JsonObject

class z {
    companion object {
        @JvmStatic fun a(a: Boolean, b: z?) {}
        @JvmStatic fun a(a: o_2?, b: String?, c: JsonObject?, d: z?, e: WebView?) {}
        @JvmStatic fun a(a: z?, b: WebView?) {}
        @JvmStatic fun b(a: z?, b: WebView?) {}
        @JvmStatic fun c(a: z?, b: WebView?) {}
    }
}
class l {
    companion object {
        @JvmStatic fun a(a: l?, b: View?, c: WindowInsetsCompat?): WindowInsetsCompat? = c
        @JvmStatic fun b(a: l?) {}
    }
}
