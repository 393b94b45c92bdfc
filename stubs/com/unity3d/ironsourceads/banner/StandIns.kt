// Stand-in for Unity/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.unity3d.ironsourceads.banner

import com.ironsource.Bb

class BannerAdLoader { companion object { @JvmStatic fun b(a: Bb?) {} } }
