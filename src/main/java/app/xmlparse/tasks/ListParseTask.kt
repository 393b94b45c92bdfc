/*
 * Captures a parser, a handler and three more arguments so that a single em.a call can run later.
 * Each constructor fixes kind and stores its arguments in shared fields whose declared types are
 * wider than the arguments. invoke then casts those fields back according to kind. The two
 * constructors put their lists in swapped slots.
 */
package app.xmlparse.tasks

import com.inmobi.media.em

import java.io.Serializable

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

/** Deferred parser call; the constructor used decides which handler entry point [invoke] reaches. */
class ListParseTask : Function0<Any?> {
    @JvmField val kind: Int
    @JvmField val parser: XmlPullParser?
    @JvmField val handler: em?
    @JvmField val items: ArrayList<*>?
    @JvmField val ref: Serializable?
    @JvmField val extra: Serializable?

    constructor(parser: XmlPullParser?, handler: em?, endTag: Ref.BooleanRef?, empty: Ref.BooleanRef?, list: ArrayList<*>?) {
        // With kind 1, the two BooleanRefs go into the Serializable slots and the list goes into
        // items, which matches the else branch of invoke.
        this.kind = 1
        this.parser = parser
        this.handler = handler
        this.extra = endTag
        this.ref = empty
        this.items = list
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> em.a(this.parser, this.handler, this.items, this.ref as Ref.ObjectRef<*>?, this.extra as ArrayList<*>?)
            else -> em.a(this.parser, this.handler, this.extra as Ref.BooleanRef?, this.ref as Ref.BooleanRef?, this.items)
        }
    }

    constructor(parser: XmlPullParser?, handler: em?, items: ArrayList<*>?, ref: Ref.ObjectRef<*>?, extra: ArrayList<*>?) {
        this.kind = 0
        this.parser = parser
        this.handler = handler
        this.items = items
        this.ref = ref
        this.extra = extra
    }
}
