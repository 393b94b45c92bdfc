// Stand-in for ironSource/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.ironsource

import android.content.Context

class B_2
class Bb
class C_2
class Ca { companion object { @JvmStatic fun b(a: Ca?, b: L2?, c: f3?, d: Long?) {} } }
class Ce {
    companion object {
        @JvmStatic fun c(a: Ce?) {}
        @JvmStatic fun e(a: Ce?, b: ue?, c: Context?, d: we?, e: Context?) {}
    }
}
interface E_2 {
    fun a(a: C_2?, b: I_2?): B_2?
}
class f3
class g5
class I_2
class L2 { companion object { @JvmStatic fun l(a: L2?, b: C_2?, c: I_2?): B_2? = null } }
class oe
class ue
class we
