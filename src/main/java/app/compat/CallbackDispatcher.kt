package app.compat

import android.webkit.ValueCallback

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Fk
import com.inmobi.media.Ha
import com.inmobi.media.Uc
import com.inmobi.media.Vf
import com.inmobi.media.xi
import com.pubscale.sdkone.offerwall.g0
import com.pubscale.sdkone.offerwall.h0
import com.pubscale.sdkone.offerwall.j
import com.pubscale.sdkone.offerwall.ui.OfferWallActivity

import kotlin.jvm.internal.Ref


/**
 * One-argument function object that runs one of several calls, chosen by [id],
 * with the stored [receiver] and [argument].
 */
class CallbackDispatcher(
    val id: Int,
    val receiver: Any?,
    val argument: Any?
) : Function1<Any?, Any?> {
    /**
     * The id fixes which casts apply to receiver, argument and input; an id without a branch of
     * its own (4, or one outside 0 to 7) falls to the last branch.
     */
    override fun invoke(input: Any?): Any? = when (id) {
        0 -> h0.a(receiver as h0?, argument as Function1<*, *>?, input as String?)
        1 -> j.a(receiver as ValueCallback<*>?, argument as j?, input as List<*>?)
        2 -> OfferWallActivity.a(receiver as OfferWallActivity?, argument as g0?, input as String?)
        // The flag lives in the shared BooleanRef, so after one match every dispatcher holding
        // that ref returns true, even for equal inputs.
        3 -> {
            // Returns false only for the first input equal to [argument]; true otherwise.
            val matched = receiver as Ref.BooleanRef
            var result = true
            // Equality uses equals, so a null argument matches the first null input.
            if (!matched.element && input == argument) {
                matched.element = true
                result = false
            }
            result
        }
        5 -> Ha.a(receiver as Ha?, argument as Vf?, input as xi?)
        6 -> Uc.a(receiver as Uc?, argument as AdMetaInfo?, input as InMobiNative?)
        7 -> Uc.a(receiver as Uc?, argument as Fk?, input as InMobiNative?)
        else -> Uc.a(receiver as Uc?, argument as InMobiAdRequestStatus?, input as InMobiNative?)
    }
}
