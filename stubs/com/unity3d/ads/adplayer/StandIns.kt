// Stand-in for Unity/LevelPlay SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.unity3d.ads.adplayer

import android.view.MotionEvent
import android.view.View

class AndroidWebViewContainer { companion object { @JvmStatic fun a(a: AndroidWebViewContainer?, b: View?, c: MotionEvent?): Boolean = false } }
