// Stand-in for Unity/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.unity3d.ironsourceads.rewarded

import com.ironsource.Bb

class RewardedAdLoader { companion object { @JvmStatic fun b(a: Bb?) {} } }
