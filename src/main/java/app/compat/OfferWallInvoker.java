/*
 * Function1 that passes its argument to one of two offer wall handlers bound to the activity, as
 * chosen by type.
 */
package app.compat;

import com.pubscale.sdkone.offerwall.K;
import com.pubscale.sdkone.offerwall.ui.OfferWallActivity;

import kotlin.jvm.functions.Function1;

// Forwards the argument to the offer wall action selected by type.
public final class OfferWallInvoker implements Function1 {
    public final int type;
    public final OfferWallActivity activity;

    public OfferWallInvoker(OfferWallActivity offerWallActivity, int type) {
        this.type = type;
        this.activity = offerWallActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 unboxes the argument as a Boolean and throws on null, and any other type passes
        // it on as a Double.
        switch (this.type) {
            case 0:
                return K.a(activity, ((Boolean) obj).booleanValue());
            default:
                return OfferWallActivity.a(activity, (Double) obj);
        }
    }
}
