/*
 * Defers a five-argument static call until run() executes, keeping the receiver and four arguments
 * as untyped fields. The constructor records them together with a kind. run() casts each field to
 * the parameter type of the chosen branch and forwards the fields in the same order. Nothing is
 * checked at construction, so a wrong type surfaces as ClassCastException only when the runnable
 * runs.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.work.WorkRequest;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

import com.applovin.impl.H;
import com.applovin.impl.a3;
import com.applovin.impl.e3;
import com.applovin.impl.f1;
import com.applovin.impl.i6;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.p2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAd;
import com.ironsource.Ce;
import com.ironsource.g5;
import com.ironsource.oe;
import com.ironsource.ub$a;
import com.ironsource.ue;
import com.ironsource.we;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.vungle.ads.internal.ui.view.o_2;
import com.vungle.ads.internal.ui.z;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonObject;

public final class DeferredCallRunnable implements Runnable {
    // selects which call run() forwards to
    public final int kind;
    /**
     * Receiver of the forwarded call; in the default branch it is cast to oe, not to the class
     * whose method is invoked.
     */
    public final Object owner;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DeferredCallRunnable(Object owner, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        // Any kind without its own case label runs the default branch.
        switch (kind) {
            case 0:
                z.a((o_2) owner, (String) second, (JsonObject) third, (z) fourth, (WebView) fifth);
                return;
            case 2:
                f1.a((f1) owner, (View) second, (FrameLayout) third, (ViewTreeObserver) fourth, (H) fifth);
                return;
            case 3:
                // The activity and ad format arrive as fourth and fifth, so callers must order the
                // constructor arguments to match this parameter list.
                i6.f((i6) owner, (String) second, (a3) third, (Activity) fourth, (MaxAdFormat) fifth);
                return;
            case 4:
                // The two maps are held separately in third and fourth and are passed in that
                // order.
                MediationServiceImpl.h((MediationServiceImpl) owner, (e3) second, (Map) third, (Map) fourth, (Activity) fifth);
                return;
            case 5:
                p2.a((p2) owner, (Lifecycle) second, (AppLovinAd) third, (ViewGroup) fourth, (Activity) fifth);
                return;
            case 6:
                // Context is read twice, from third and from fifth, so a caller may pass the same
                // object in both slots or two different contexts.
                Ce.e((Ce) owner, (ue) second, (Context) third, (we) fourth, (Context) fifth);
                return;
            default:
                ub$a.b((oe) owner, (LevelPlayInitRequest) second, (Context) third, (g5) fourth, (LevelPlayInitListener) fifth);
        }
    }
}
