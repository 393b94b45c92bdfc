// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.executor

import java.util.concurrent.Callable

class g { companion object { @JvmStatic fun a(a: Callable<*>?, b: Function0<*>?): Any? = null } }
open class i
class j {
    companion object {
        @JvmStatic fun a(a: j?) {}
        @JvmStatic fun b(a: j?) {}
        @JvmStatic fun c(a: j?) {}
    }
}
