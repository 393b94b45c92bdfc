// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.adview

import android.view.MotionEvent

class a_2 {
    companion object {
        @JvmStatic fun a(a: a_2?, b: MotionEvent?) {}
        @JvmStatic fun n(a: a_2?, b: String?, c: String?) {}
    }
}
