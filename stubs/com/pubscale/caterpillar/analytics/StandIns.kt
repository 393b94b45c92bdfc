// Stand-in for PubScale SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.pubscale.caterpillar.analytics

import retrofit2.Call

class f0 { companion object { @JvmStatic fun a(a: Call<*>?, b: f0?) {} } }
