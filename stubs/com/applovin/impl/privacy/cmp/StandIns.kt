// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.privacy.cmp

import com.applovin.impl.m0
import com.google.android.ump.FormError

class a_2 {
    companion object {
        @JvmStatic fun f(a: m0?, b: a_2.a_3?, c: a_2?, d: FormError?) {}
    }
    class a_3
}
