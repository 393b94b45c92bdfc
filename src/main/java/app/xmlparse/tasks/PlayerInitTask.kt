/*
 * Stores four arguments and, when invoked, passes them to em.a, with kind deciding where the
 * BooleanRef tag and the em handler appear. The secondary constructor takes its arguments in kind
 * 1 order and moves them into the primary fields.
 */
package app.xmlparse.tasks

import com.inmobi.media.em
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

import java.io.Serializable

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

/** Deferred parser call; [kind] selects the argument order. */
class PlayerInitTask(
    @JvmField val source: Any?,
    @JvmField val handler: Any?,
    @JvmField val tag: Serializable?,
    @JvmField val ref: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    constructor(xml: XmlPullParser?, flagRef: Ref.BooleanRef?, handler: em?, ref: Ref.BooleanRef?) :
        this(xml, handler, flagRef, ref, 1)

    override fun invoke(): Any? {
        // Any kind above 1 throws UnsupportedOperationException.
        return when (kind) {
            0 -> em.a(source as XmlPullParser?, handler as em?, tag as Ref.BooleanRef?, ref as Ref.BooleanRef?)
            // Unlike kind 0, kind 1 passes tag second and handler third.
            1 -> em.a(source as XmlPullParser?, tag as Ref.BooleanRef?, handler as em?, ref as Ref.BooleanRef?)
            else -> throw UnsupportedOperationException()
        }
    }
}
