/*
 * Runnable that applies one action, chosen by an int selector, to a single captured target object.
 * run() casts the target to the type that the selected case expects, so a mismatched pair throws
 * ClassCastException only when the runnable executes. Selectors with no case of their own, such as
 * 9, 11 and 13 to 16, take the default branch.
 */
package app.tasks;

import android.app.Activity;
import android.widget.EditText;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.ironsource.Ce;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.techappinnovation.lib.appcore.AppCoreProvider;
import com.techappinnovation.lib.appcore.AppLifecycleHandler;
import com.vungle.ads.internal.load.g;
import com.vungle.ads.internal.omsdk.c_2;
import com.vungle.ads.internal.session.b_2;
import com.vungle.ads.internal.ui.z;
import com.vungle.ads.internal.w2;

import java.util.ArrayList;

// Runs the action selected by type on the captured target.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); a value with no case of its own falls through to the default
     * branch.
     */
    public final int type;
    /**
     * Cast in run() according to type, for example to an Activity for 2, to an ArrayList of views
     * for 10 or to an EditText for 26.
     */
    public final Object target;

    /**
     * The target comes first here, the opposite order to the two-argument runnable.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((YouTubePlayerSeekBar) target).getVideoDurationTextView().setText("");
                break;
            case 1:
                // Here the target is a String, not an object that receives the call.
                AppCoreProvider.c((String) target);
                break;
            case 2:
                AppLifecycleHandler.b((Activity) target);
                break;
            case 3:
                w2.a((w2) target);
                break;
            case 4:
                g.h((g) target);
                break;
            case 5:
                c_2.a((c_2) target);
                break;
            case 6:
                b_2.b((b_2) target);
                break;
            case 7:
                // Always passes true as the first argument, together with the target.
                z.a(true, (z) target);
                break;
            case 8:
                com.vungle.ads.internal.ui.view.g.a((com.vungle.ads.internal.ui.view.g) target);
                break;
            case 10:
                // Every view in the list is made INVISIBLE, not GONE, so the views keep their
                // layout space.
                androidx.fragment.app.FragmentTransition.setViewVisibility((ArrayList) target, android.view.View.INVISIBLE);
                break;
            case 12:
                ((DefaultAnalyticsCollector) target).release();
                break;
            case 17:
                AppLovinFullscreenActivity.d((AppLovinFullscreenActivity) target);
                break;
            case 18:
                MessagingServiceImpl.d((CommunicatorMessageImpl) target);
                break;
            case 19:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) target);
                break;
            case 20:
                com.applovin.impl.sdk.g.a((com.applovin.impl.sdk.g) target);
                break;
            case 21:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) target);
                break;
            case 22:
                MaxNativeAdView.c((MaxNativeAdView) target);
                break;
            case 23:
                MaxAdPlacer.c((MaxAdPlacer) target);
                break;
            case 24:
                ((WorkInitializer) target).ensureContextsScheduled();
                break;
            case 25:
                ((CarouselLayoutManager) target).notifyItemSizeChanged();
                break;
            case 26:
                EditText editText = (EditText) target;
                // Focus is requested first, and the keyboard is shown in a later posted message so
                // that the focus change has taken effect before the keyboard opens.
                editText.requestFocus();
                editText.post(() -> com.google.android.material.internal.ViewUtils.showKeyboard(editText));
                break;
            case 27:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                break;
            // Also reached by every selector without a case of its own, so an unexpected value
            // surfaces as a cast failure here.
            default:
                Ce.c((Ce) target);
        }
    }
}
