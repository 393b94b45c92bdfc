/*
 * Holds an int selector and two untyped arguments, and run() casts both to the types that the
 * selected case expects before passing them to one static helper or library call. The constructor
 * stores the values unchecked, so a pair that does not fit the selector fails with
 * ClassCastException only when run() executes. Selector values with no case of their own, such as
 * 10, 11, 13 or any negative value, all take the default branch, which expects a MotionEvent as
 * the second argument.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.TransactionExecutor;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.p2;
import com.google.common.util.concurrent.ListenableFuture;
import com.pubscale.caterpillar.analytics.f0;
import com.pubscale.sdkone.offerwall.p_2;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.j1;
import com.vungle.ads.internal.load.c_2;
import com.vungle.ads.internal.load.g;
import com.vungle.ads.internal.load.i;
import com.vungle.ads.internal.load.j;
import com.vungle.ads.internal.model.b_2;
import com.vungle.ads.internal.network.w;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.z2;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

// Runs the action selected by type with the two captured arguments.
public final class DualDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); a value with no case of its own reaches the default branch.
     */
    public final int type;
    /**
     * Cast in run() to the first parameter type of the selected case, for example Call for 0,
     * Integer for 2 or a Runnable for 23.
     */
    public final Object arg1;
    public final Object arg2;

    /**
     * Argument order is type first here, unlike the target-first order of the single-argument
     * runnable.
     */
    public DualDispatchRunnable(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Each case makes exactly one call, or one guarded pair of calls, and then breaks, so
        // nothing runs after the selected action.
        switch (type) {
            case 0:
                f0.a((Call) arg1, (f0) arg2);
                break;
            case 1:
                p_2.a((Call) arg1, (p_2) arg2);
                break;
            case 2:
                // Integer unboxing happens only inside the callee if it takes a primitive, so a
                // null first argument can fail there rather than here.
                Store.a((Integer) arg1, (String) arg2);
                break;
            case 3:
                z2.a((BidTokenCallback) arg1, (Lazy) arg2);
                break;
            case 4:
                c_2.a((g) arg1, (b_2) arg2);
                break;
            case 5:
                i.a((j) arg1, (Throwable) arg2);
                break;
            case 6:
                FilePreferences.a((FilePreferences) arg1, (HashMap) arg2);
                break;
            case 7:
                com.vungle.ads.internal.platform.c_2.a((com.vungle.ads.internal.platform.c_2) arg1, (w) arg2);
                break;
            case 8:
                com.vungle.ads.internal.session.b_2.a((com.vungle.ads.internal.session.b_2) arg1, (String) arg2);
                break;
            case 9:
                // The double cast requires the second argument to be a j1 that is also a
                // Function1, and a j1 that does not implement Function1 throws here.
                com.vungle.ads.internal.util.p_2.a((String) arg1, (Function1) (j1) arg2);
                break;
            case 12:
                ((ResourcesCompat.FontCallback) arg1).onFontRetrieved((Typeface) arg2);
                break;
            case 14:
                // The audio manager lookup runs for its side effect and its result is discarded,
                // and the condition is opened afterwards so a thread blocked on it resumes only
                // once the lookup has returned; if the lookup throws, the condition stays closed.
                AudioManagerCompat.getAudioManager((Context) arg1); ((ConditionVariable) arg2).open();
                break;
            case 22:
                ((MultiInstanceInvalidationClient) arg1).getInvalidationTracker().notifyObserversByTableNames((String[]) arg2);
                break;
            case 23:
                // The finally clause makes the executor schedule its next task even when this one
                // throws, so one failing task cannot stall the queue, while the exception still
                // propagates.
                try { ((Runnable) arg1).run(); } finally { ((TransactionExecutor) arg2).scheduleNext(); }
                break;
            case 25:
                // The tracker's state is read again for every listener, and a list element that is
                // not a ConstraintListener throws partway through, after the earlier listeners
                // have already been notified.
                for (Object l : (List) arg1) ((androidx.work.impl.constraints.ConstraintListener) l).onConstraintChanged(((ConstraintTracker) arg2).getState());
                break;
            case 27:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) arg1, (Long) arg2);
                break;
            case 28:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) arg1, (p2) arg2);
                break;
            // Also reached by every selector without a case of its own, so an unexpected value
            // surfaces as a cast failure on these two types.
            default:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) arg1, (MotionEvent) arg2);
        }
    }
}
