/*
 * Lazily produces one of four values from an OfferWallActivity. Kinds 0, 1 and 2 call the
 * activity's static d, c and a, and every other kind falls through to b. Because kind is final,
 * each instance is a fixed deferred getter.
 */
package app.offerwall.suppliers;

import com.pubscale.sdkone.offerwall.ui.OfferWallActivity;

import kotlin.jvm.functions.Function0;

public final class OfferWallSupplier implements Function0 {
    public final int kind;
    public final OfferWallActivity activity;

    public OfferWallSupplier(OfferWallActivity offerWallActivity, int kind) {
        this.kind = kind;
        this.activity = offerWallActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OfferWallActivity.d(activity);
            case 1:
                return OfferWallActivity.c(activity);
            case 2:
                return OfferWallActivity.a(activity);
            default:
                return OfferWallActivity.b(activity);
        }
    }
}
