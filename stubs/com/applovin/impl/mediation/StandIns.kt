// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.mediation

import android.app.Activity
import com.applovin.impl.e3

class MediationServiceImpl { companion object { @JvmStatic fun h(a: MediationServiceImpl?, b: e3?, c: Map<*, *>?, d: Map<*, *>?, e: Activity?) {} } }
