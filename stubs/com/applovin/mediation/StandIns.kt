// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.mediation

interface MaxAd
interface MaxAdExpirationListener
class MaxAdFormat
interface MaxAdListener
interface MaxError
interface MaxReward
interface MaxRewardedAdListener
