// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.sdk.ad

import com.applovin.impl.j5

class b_2 { companion object { @JvmStatic fun r(a: d?, b: j5?): Any? = null } }
class d
