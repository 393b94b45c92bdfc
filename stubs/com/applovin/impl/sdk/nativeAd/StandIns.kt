// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl
