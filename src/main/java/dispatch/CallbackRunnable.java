/*
 * Lets a single Runnable class stand in for many small callbacks that need up to three arguments.
 * The type code fixed at construction picks one branch. That branch casts each slot to the type it
 * expects, so a wrong value fails with ClassCastException only when run is called. Codes 6, 9 and
 * 10 have no case of their own and fall to the default branch together with every other unlisted
 * code.
 */
package dispatch;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

import com.applovin.impl.a1;
import com.applovin.impl.e3;
import com.applovin.impl.e5;
import com.applovin.impl.f2;
import com.applovin.impl.f5;
import com.applovin.impl.g1;
import com.applovin.impl.g2;
import com.applovin.impl.h1;
import com.applovin.impl.h4;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.n7;
import com.applovin.impl.n8;
import com.applovin.impl.p8;
import com.applovin.impl.r5;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.sdk.d;
import com.applovin.impl.sdk.l;
import com.applovin.impl.u4;
import com.applovin.impl.w0;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.downloader.h;
import com.vungle.ads.internal.downloader.k;
import com.vungle.ads.internal.load.i;
import com.vungle.ads.internal.load.j;
import com.vungle.ads.internal.model.i3;
import com.vungle.ads.internal.network.o_2;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds three untyped arguments and a type code, and on run passes them to one of twenty-seven static
 * callbacks.
 */
public final class CallbackRunnable implements Runnable {
    /**
     * These slots are untyped. The meaning and expected type of each one depends entirely on type;
     * see the casts in run.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public final int type;

    public CallbackRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A slot's index does not always match its argument position, so check the case before
        // reordering anything.
        switch (this.type) {
            case 0:
                String errorMessage = (String) this.second;
                s errorInfo = (s) this.third;
                AnalyticsClient.b((Sdk.SDKError.Reason) this.first, errorMessage, errorInfo);
                return;
            case 1:
                h downloader = (h) this.second;
                com.vungle.ads.internal.load.c_2 adLoader = (com.vungle.ads.internal.load.c_2) this.third;
                h.a((k) this.first, downloader, adLoader);
                return;
            case 2:
                i3 model = (i3) this.second;
                o_2 networkResult = (o_2) this.third;
                i.a((j) this.first, model, networkResult);
                return;
            case 3:
                SettableFuture resultFuture = (SettableFuture) this.second;
                AsyncFunction function = (AsyncFunction) this.third;
                // Util.transformFutureAsync applies the function to the first future, and
                // resultFuture is set to track the transformed future. The function's result, or
                // its failure, therefore completes resultFuture.
                resultFuture.setFuture(Util.transformFutureAsync((ListenableFuture) this.first, function));
                return;
            case 4:
                { SettableFuture f = (SettableFuture) this.first; try { if (!f.isCancelled()) { ((Runnable) this.second).run(); f.set(this.third); } } catch (Throwable t) { f.setException(t); } }
                return;
            case 5:
                ((AudioRendererEventListener.EventDispatcher) this.first).inputFormatChanged((Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 7:
                ((DrmSessionEventListener) this.second).onDrmSessionManagerError(((DrmSessionEventListener.EventDispatcher) this.first).windowIndex, ((DrmSessionEventListener.EventDispatcher) this.first).mediaPeriodId, (Exception) this.third);
                return;
            case 8:
                { DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.first; DrmSessionEventListener listener = (DrmSessionEventListener) this.second; listener.onDrmKeysLoaded(dispatcher.windowIndex, dispatcher.mediaPeriodId); listener.onDrmKeysLoaded(dispatcher.windowIndex, dispatcher.mediaPeriodId, (KeyRequestInfo) this.third); }
                return;
            case 11:
                ((androidx.work.impl.utils.futures.SettableFuture) this.first).setFuture(WorkerUpdater.updateWorkImpl((WorkManagerImpl) this.second, (WorkRequest) this.third));
                return;
            case 12:
                // Cases 12 through 28 and the default pass the slots to static AppLovin SDK
                // methods, mostly in slot order. In most of these calls the first slot is the
                // object the method acts on.
                a1.b((a1) this.first, (w0) this.second, (Activity) this.third);
                return;
            case 13:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) this.first, (String) this.second, (String) this.third);
                return;
            case 14:
                g1.b((g1) this.first, (h1) this.second, (CustomTabsSession) this.third);
                return;
            case 15:
                g1.a((g1) this.first, (List) this.second, (CustomTabsSession) this.third);
                return;
            case 16:
                g2.b((g2) this.first, (f2) this.second, (List) this.third);
                return;
            case 17:
                h4.d((h4) this.first, (String) this.second, (Runnable) this.third);
                return;
            case 18:
                h4.a((h4) this.first, (View) this.second, (List) this.third);
                return;
            case 19:
                MaxAdViewImpl.l((MaxAdViewImpl) this.first, (com.applovin.impl.mediation.ads.a_2.a_3) this.second, (com.applovin.impl.i) this.third);
                return;
            case 20:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) this.first, (e3) this.second, (MaxAd) this.third);
                return;
            case 21:
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) this.first, (String) this.second, (MaxError) this.third);
                return;
            case 22:
                // Here the first slot is cast to l, not to the class that owns the method.
                n7.b((l) this.first, (String) this.second, (b_2) this.third);
                return;
            case 23:
                n8.g((n8) this.first, (com.applovin.impl.sdk.network.e) this.second, (AppLovinPostbackListener) this.third);
                return;
            case 24:
                WebView webView = (WebView) this.first;
                p8.b(webView, (String) this.second, (u4) this.third);
                return;
            case 25:
                r5.e((r5) this.first, (f5) this.second, (e5.a_2) this.third);
                return;
            case 26:
                AppLovinAdServiceImpl appLovinAdServiceImpl = (AppLovinAdServiceImpl) this.first;
                AppLovinAdLoadListener appLovinAdLoadListener = (AppLovinAdLoadListener) this.second;
                // The order differs here: the ad from the third slot is passed before the listener
                // from the second slot.
                AppLovinAdServiceImpl.f(appLovinAdServiceImpl, (AppLovinAd) this.third, appLovinAdLoadListener);
                return;
            case 27:
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.first, (AppLovinError) this.second, (AppLovinAdLoadListener) this.third);
                return;
            case 28:
                d.a((d) this.first, (b_2) this.second, (d.b_2) this.third);
                return;
            default:
                com.applovin.impl.sdk.network.d request = (com.applovin.impl.sdk.network.d) this.second;
                // Reached by code 29 and also by any code without a case, such as 6, 9 or 10. All
                // of these run this postback call.
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.first, request, (AppLovinPostbackListener) this.third);
                return;
        }
    }
}
