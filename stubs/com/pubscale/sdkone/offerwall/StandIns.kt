// Stand-in for PubScale SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.pubscale.sdkone.offerwall

import android.webkit.ValueCallback
import com.pubscale.sdkone.offerwall.ui.OfferWallActivity
import retrofit2.Call

class a_2 { companion object { @JvmStatic fun a(a: String?) {} } }
class C_2 { companion object { @JvmStatic fun a(a: C_2?): Any? = null } }
class g0
class h0 { companion object { @JvmStatic fun a(a: h0?, b: Function1<*, *>?, c: String?): Any? = null } }
class j { companion object { @JvmStatic fun a(a: ValueCallback<*>?, b: j?, c: List<*>?): Any? = null } }
class K { companion object { @JvmStatic fun a(a: OfferWallActivity?, b: Boolean): Any? = null } }
class o_2 { companion object { @JvmStatic fun a(): Any? = null } }
class OfferWall { companion object { @JvmStatic fun a(): Any? = null } }
class p_2 { companion object { @JvmStatic fun a(a: Call<*>?, b: p_2?) {} } }
class y_2 { companion object { @JvmStatic fun a(): Any? = null } }
