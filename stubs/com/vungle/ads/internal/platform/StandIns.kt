// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo
import com.vungle.ads.internal.network.w

class c_2 {
    companion object {
        @JvmStatic fun a(a: c_2?, b: w?) {}
        @JvmStatic fun a(a: c_2?, b: AppSetIdInfo?) {}
    }
}
