// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.ui.view

import android.content.Context
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

interface b_2 {
    fun a(a: Float, b: Float)
}
class g { companion object { @JvmStatic fun a(a: g?) {} } }
class k { companion object { @JvmStatic fun a(a: k?, b: View?, c: MotionEvent?): Boolean = false } }
class n_2 { companion object { @JvmStatic fun a(a: n_2?, b: Float, c: Float) {} } }
class o_2
open class AdVideoView(context: Context) : View(context) {
    val isPlaybackActive = AtomicBoolean()
    var mediaPlayer: MediaPlayer? = null
    var isCompleted = false
    fun updateProgress() {}
}
