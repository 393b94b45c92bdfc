// Stand-in for ironSource/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.ironsource.adapters.ironsource.nativeAd

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import org.json.JSONObject

class IronSourceNativeAdAdapter { companion object { @JvmStatic fun a(a: IronSourceNativeAdAdapter?, b: JSONObject?, c: NativeAdSmashListener?, d: String?) {} } }
