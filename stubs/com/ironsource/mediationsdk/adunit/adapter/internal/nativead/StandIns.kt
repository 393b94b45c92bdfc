// Stand-in for ironSource/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

class AdapterNativeAdViewBinder
