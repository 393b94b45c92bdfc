/*
 * Defers one of many no-argument calls on a single stored target until invoked, picking the call
 * by an integer id. Each branch casts target to the type its call needs, so a target of the wrong
 * type fails with ClassCastException only when invoke runs, not at construction. Branches with no
 * natural result still return something: Unit for the custom-view callback, the target itself for
 * id 4, and a boxed Int for the descriptor hash.
 */
package app.compat

import android.content.Context
import android.webkit.WebChromeClient

import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

import com.inmobi.media.B0
import com.inmobi.media.D2
import com.inmobi.media.M0
import com.inmobi.media.Rd
import com.inmobi.media.Vc
import com.inmobi.media.Z2
import com.inmobi.media.d6
import com.inmobi.media.e2
import com.inmobi.media.ob
import com.inmobi.media.q
import com.inmobi.media.q3
import com.inmobi.media.sd
import com.inmobi.media.va
import com.inmobi.media.vn
import com.inmobi.media.xi
import com.pubscale.sdkone.offerwall.C_2

import kotlin.reflect.KType

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.KSerializer

/**
 * Function object that runs one of several calls on [target], chosen by [id].
 */
class ObjectInvoker(val target: Any?, val id: Int) : Function0<Any?> {
    /**
     * Id 5 has no branch of its own, so it and any id outside 0 to 23 fall to the last branch,
     * which treats target as a String.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (id) {
        0 -> C_2.a(target as C_2?)
        1 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
        2 -> (target as WebChromeClient.CustomViewCallback).onCustomViewHidden()
        3 -> kotlin.jvm.internal.iterator(target as Array<Any?>)
        4 -> target
        6 -> (target as PolymorphicSerializer<*>).descriptor
        // Throws IndexOutOfBoundsException on an empty list; only the first element is read, and
        // it must be a KType.
        7 -> ((target as ArrayList<*>)[0] as KType).classifier
        8 -> (target as SerialDescriptor).hashCode()
        9 -> (target as KSerializer<*>).descriptor
        10 -> B0.b(target as B0?)
        11 -> D2.a(target as D2?)
        12 -> M0.a(target as M0?)
        13 -> Rd.a(target as Rd?)
        14 -> Vc.a(target as Vc?)
        15 -> com.inmobi.media.d.b(target as Function0<*>?)
        16 -> d6.a(target as d6?)
        17 -> e2.e(target as e2?)
        18 -> ob.a(target as ob?)
        19 -> q.a(target as Context?)
        20 -> q3.b(target as Z2?)
        21 -> sd.a(target as sd?)
        22 -> va.d(target as va?)
        23 -> vn.a(target as vn?)
        else -> xi.m(target as String?)
    }
}
