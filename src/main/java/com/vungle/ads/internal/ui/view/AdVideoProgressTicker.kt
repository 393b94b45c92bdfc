package com.vungle.ads.internal.ui.view

import java.lang.ref.WeakReference

// Updates the video progress and reschedules itself every second while playback continues.
internal class AdVideoProgressTicker(adVideoView: AdVideoView) : Runnable {
    /**
     * Held weakly so a pending tick does not keep the view alive; once the view is collected, the
     * next run does nothing.
     */
    private val viewRef = WeakReference(adVideoView)
    override fun run() {
        val view = viewRef.get()
        view?.run {
            updateProgress()
            if (isPlaybackActive.get()) {
                mediaPlayer?.run {
                    if (isPlaying && !isCompleted)
                        // Reposts only while active, playing and not completed, so any false
                        // condition ends the ticking loop.
                        handler.postDelayed(this@AdVideoProgressTicker, 1000)
                }
            }
        }
    }
}
