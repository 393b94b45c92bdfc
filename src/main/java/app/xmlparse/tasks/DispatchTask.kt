/*
 * Holds three untyped arguments and, when invoked, casts them to the types the target selected by
 * kind expects, then returns that call's result.
 */
package app.xmlparse.tasks

import com.inmobi.media.N0
import com.inmobi.media.Vg
import com.inmobi.media.e
import com.inmobi.media.em

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

/** Deferred call; [kind] selects which target receives the stored arguments. */
class DispatchTask(
    @JvmField val source: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // The casts run only inside invoke, so a wrongly typed argument fails with
            // ClassCastException here, not at construction; a null passes each cast.
            0 -> e.a(source as Function0<*>?, first as N0?, second as Vg?)
            1 -> em.a(source as XmlPullParser?, first as em?, second as Ref.IntRef?)
            else -> em.a(source as XmlPullParser?, first as em?, second as ArrayList<*>?)
        }
    }
}
