/*
 * Packs up to four captured values and a selector into one Runnable so that a later run() makes
 * one of ten fixed calls. Each constructor fixes kind and stores its arguments in first, second,
 * flag and extra. run() then casts those same fields back to the types the chosen branch expects.
 * All fields are final and set only in constructors, so an instance performs the same call each
 * time it runs, and a field of the wrong runtime type fails with ClassCastException only when
 * run() executes.
 */
package R;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.SpecialEffectsController;

import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.v2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ironsource.sdk.controller.v;
import com.vungle.ads.internal.network.q;
import com.vungle.ads.internal.network.r;

import java.util.Map;

public final class DispatchRunnable implements Runnable {
    // selects which call run() forwards to
    public final int kind;
    /**
     * Receiver or listener of the forwarded call; its runtime type must match the branch that kind
     * selects.
     */
    public final Object first;
    public final Object second;
    /**
     * Boolean passed through unchanged; its meaning differs per branch, for example the pop
     * direction in kind 1 and the success result in kinds 0 and 9.
     */
    public final boolean flag;
    public final Object extra;

    public DispatchRunnable(SpecialEffectsController.Operation incoming,
                            SpecialEffectsController.Operation outgoing,
                            boolean isPop,
                            ArrayMap aliases) {
        // Kind 1 reports a shared-element transition callback between the fragments of the two
        // operations, using the alias map held in extra.
        this.kind = 1;
        this.first = incoming;
        this.second = outgoing;
        this.flag = isPop;
        this.extra = aliases;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                r.a((r) this.first, (q) this.second, (String) this.extra, this.flag);
                return;
            case 1:
                ArrayMap aliases = (ArrayMap) this.extra;
                // Casts first and second back to operations and passes their fragments, the pop
                // flag and the aliases; the trailing false is the start flag, so this reports the
                // end of the shared-element transition rather than its start.
                FragmentTransition.callSharedElementStartEnd(((SpecialEffectsController.Operation) this.first).getFragment(), ((SpecialEffectsController.Operation) this.second).getFragment(), this.flag, aliases, false);
                return;
            case 2:
                // Kind 2 keeps the event name in extra and the parameter map in second, matching
                // the constructor that takes an EventServiceImpl.
                EventServiceImpl.a((EventServiceImpl) this.first, (String) this.extra, (Map) this.second, this.flag);
                return;
            case 3:
                // Kinds 3 to 8 come only from the two constructors that take an explicit kind,
                // since every other constructor fixes kind to 0, 1, 2 or 9.
                v2.o(this.flag, (MaxRewardedAdListener) this.first, (MaxAd) this.second, (MaxReward) this.extra);
                return;
            case 4:
                v2.N(this.flag, (MaxNativeAdListener) this.first, (MaxNativeAdView) this.second, (MaxAd) this.extra);
                return;
            case 5:
                // Kinds 5 and 8 read the error from second and the ad unit id from extra, the
                // layout that the String and MaxError constructor writes.
                v2.f(this.flag, (MaxAdListener) this.first, (String) this.extra, (MaxError) this.second);
                return;
            case 6:
                v2.K(this.flag, (MaxAdExpirationListener) this.first, (MaxAd) this.second, (MaxAd) this.extra);
                return;
            case 7:
                v2.g(this.flag, (MaxAdListener) this.first, (MaxAd) this.second, (MaxError) this.extra);
                return;
            case 8:
                v2.B(this.flag, (MaxNativeAdListener) this.first, (String) this.extra, (MaxError) this.second);
                return;
            default:
                // Reached by kind 9 from its own constructor, and also by any kind outside 0 to 8
                // passed to the generic constructors; first must then cast to v.s.
                v.s.l((v.s) this.first, this.flag, (String) this.extra, (String) this.second);
                return;
        }
    }

    public DispatchRunnable(EventServiceImpl service, String eventName, Map parameters, boolean immediate) {
        kind = 2;
        this.first = service;
        this.extra = eventName;
        this.second = parameters;
        this.flag = immediate;
    }

    public DispatchRunnable(v.s bidCallback, boolean success, String message, String serverId) {
        kind = 9;
        this.first = bidCallback;
        this.flag = success;
        this.extra = message;
        this.second = serverId;
    }

    public DispatchRunnable(r presenter, q listener, String uri, boolean success) {
        kind = 0;
        this.first = presenter;
        this.second = listener;
        this.extra = uri;
        this.flag = success;
    }

    /**
     * The caller chooses kind and no range check is done, so a value of 9 or more runs the default
     * branch.
     */
    public DispatchRunnable(boolean flag, Object first, Object second, Object extra, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.extra = extra;
    }

    /**
     * Same layout as the generic constructor but typed for the error branches: the error goes into
     * second and the ad unit id into extra.
     */
    public DispatchRunnable(boolean flag, Object first, String adUnitId, MaxError error, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.extra = adUnitId;
        this.second = error;
    }
}
