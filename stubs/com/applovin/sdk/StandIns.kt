// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.sdk

interface AppLovinAd
interface AppLovinAdLoadListener
interface AppLovinPostbackListener
interface AppLovinSdkConfiguration
