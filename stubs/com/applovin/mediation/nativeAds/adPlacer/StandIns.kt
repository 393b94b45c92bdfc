// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer { companion object { @JvmStatic fun c(a: MaxAdPlacer?) {} } }
