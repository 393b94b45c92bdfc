package app.offerwall.suppliers;

import com.pubscale.sdkone.offerwall.ui.OfferWallActivity;

import kotlin.jvm.functions.Function0;

/**
 * Each instance stands for one callback, picked by kind. Kind 0, 1 and 2 each map to their own
 * accessor, and every other value, including negatives, falls through to b.
 */
public final class OfferWallSupplier implements Function0 {
    public final int kind;
    public final OfferWallActivity activity;

    public OfferWallSupplier(OfferWallActivity offerWallActivity, int i) {
        this.kind = i;
        this.activity = offerWallActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The kind is fixed at construction, so repeated invokes always route to the same
        // accessor.
        int i = this.kind;
        OfferWallActivity offerWallActivity = this.activity;
        switch (i) {
            case 0:
                return OfferWallActivity.d(offerWallActivity);
            case 1:
                return OfferWallActivity.c(offerWallActivity);
            case 2:
                return OfferWallActivity.a(offerWallActivity);
            default:
                return OfferWallActivity.b(offerWallActivity);
        }
    }
}
