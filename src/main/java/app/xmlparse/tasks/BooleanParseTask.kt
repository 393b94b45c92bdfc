package app.xmlparse.tasks

import com.inmobi.media.em

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

/** Deferred parser call; [kind] 0 uses the first handler entry point, any other value the second. */
class BooleanParseTask(
    @JvmField val parser: XmlPullParser?,
    @JvmField val handler: em?,
    @JvmField val flag: Ref.BooleanRef?,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Only a kind of exactly 0 reaches em.a. Every other value, negatives included, reaches
        // em.b. All three arguments pass through unchanged and may be null.
        if (kind != 0) {
            return em.b(parser, handler, flag)
        }
        return em.a(parser, handler, flag)
    }
}
