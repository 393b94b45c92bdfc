// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

class p_2 { companion object { @JvmStatic fun a(a: String?, b: Function1<*, *>?) {} } }
class s
interface m {
    fun a(a: InputStream): ObjectInputStream
}
class n_2 { companion object { @JvmStatic fun a(a: InputStream): ObjectInputStream = ObjectInputStream(a) } }
