// Stand-in for ironSource/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class AdapterNativeAdData
class LevelPlayNativeAd { companion object { @JvmStatic fun b(a: LevelPlayNativeAd?, b: AdapterNativeAdData?, c: AdapterNativeAdViewBinder?, d: AdInfo?) {} } }
