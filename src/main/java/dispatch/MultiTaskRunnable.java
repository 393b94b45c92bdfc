/*
 * Holds four untyped slots and a type code, and on run dispatches the slots to the call the code
 * selects. The convenience constructors fix the code and place their arguments into the slots that
 * the matching case reads back. Many cases read the slots out of order, so a slot's index is not
 * its argument position. Codes 3, 4 and every value above 22 reach the LevelPlay default.
 */
package dispatch;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.f2;
import com.applovin.impl.g1;
import com.applovin.impl.g2;
import com.applovin.impl.i;
import com.applovin.impl.j;
import com.applovin.impl.m0;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.p2;
import com.applovin.impl.s1;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.d;
import com.applovin.impl.sdk.l;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.v2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.ump.FormError;
import com.google.common.base.Predicate;
import com.inmobi.media.Ha;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.Ca;
import com.ironsource.L2;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.f3;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.vungle.ads.internal.downloader.b_2;
import com.vungle.ads.internal.downloader.k;
import com.vungle.ads.internal.load.g;
import com.vungle.ads.internal.w2;

import java.io.File;
import java.util.Map;

import kotlin.Lazy;

import org.json.JSONObject;

/**
 * Holds four untyped slots and a type code, and on run passes the slots to one of twenty-two
 * static calls.
 */
public final class MultiTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int type;

    /**
     * Stores each value as given. A wrong type surfaces as ClassCastException only when run is
     * called.
     */
    public MultiTaskRunnable(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public MultiTaskRunnable(String str, l sdk, ImageView imageView, Uri uri) {
        // Fixes code 16. The string goes to the third slot and the SDK object to the first, which
        // is the order case 16 reads them back: string, SDK, image view, URI.
        this.type = 16;
        this.third = str;
        this.first = sdk;
        this.second = imageView;
        this.fourth = uri;
    }

    public MultiTaskRunnable(IronSourceNativeAdAdapter ironSourceNativeAdAdapter, JSONObject json, NativeAdSmashListener nativeAdSmashListener, String str) {
        // Fixes code 22. The listener is stored in the fourth slot and the string in the third,
        // matching the argument order that case 22 passes.
        this.type = 22;
        this.first = ironSourceNativeAdAdapter;
        this.second = json;
        this.fourth = nativeAdSmashListener;
        this.third = str;
    }

    public MultiTaskRunnable(Context context, SdkInitializationListener sdkInitializationListener, String str, JSONObject json) {
        // Fixes code 21. The context goes to the second slot and the listener to the first, and
        // case 21 passes the context first.
        this.type = 21;
        this.second = context;
        this.first = sdkInitializationListener;
        this.third = str;
        this.fourth = json;
    }

    // The second and third arguments fill the third and second slots.
    public MultiTaskRunnable(Object first, Object third, Object second, Object fourth, int type, boolean reordered) {
        // For example, new MultiTaskRunnable(a, b, c, d, 7, true) stores b in third and c in
        // second. Case 7 then calls g2.a(a, b, c, d), which is the order the arguments were given.
        this.type = type;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                w2.a((w2) this.first, (Context) this.second, (String) this.third, (Lazy) this.fourth);
                break;
            case 1:
                g request = (g) this.second;
                com.vungle.ads.internal.load.c_2 loader = (com.vungle.ads.internal.load.c_2) this.third;
                b_2 downloadRequest = (b_2) this.fourth;
                // The downloader in the first slot is passed ahead of the request, the loader and
                // the download request.
                com.vungle.ads.internal.load.c_2.a((k) this.first, request, loader, downloadRequest);
                break;
            case 2:
                k downloader = (k) this.third;
                g loadRequest = (g) this.fourth;
                com.vungle.ads.internal.load.c_2.a((File) this.first, (com.vungle.ads.internal.load.c_2) this.second, downloader, loadRequest);
                break;
            case 5:
                g1.c((g1) this.first, (AppLovinNativeAdImpl) this.second, (Activity) this.third, (Uri) this.fourth);
                break;
            case 6:
                g1.d((g1) this.first, (com.applovin.impl.adview.a_2) this.second, (Activity) this.third, (Uri) this.fourth);
                break;
            case 7:
                // The String argument comes from the third slot and the f2 from the second.
                g2.a((g2) this.first, (String) this.third, (f2) this.second, (JSONObject) this.fourth);
                break;
            case 8:
                j.a((j) this.first, (j.b_2) this.second, (String) this.third, (String) this.fourth);
                break;
            case 9:
                // The Activity is read from the third slot and the Context from the second.
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) this.first, (Activity) this.third, (Context) this.second, (i) this.fourth);
                break;
            case 10:
                // Both strings are read third slot first, then second. If they are stored in the
                // wrong slots, the two string arguments swap silently, because no cast can fail.
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) this.first, (String) this.third, (String) this.second, (Activity) this.fourth);
                break;
            case 11:
                // The ViewGroup, read from the second slot, is passed last.
                p2.d((p2) this.first, (Activity) this.third, (AppLovinFullscreenAdViewObserver) this.fourth, (ViewGroup) this.second);
                break;
            case 12:
                // The slots are passed in the order third, fourth, first, second.
                com.applovin.impl.privacy.cmp.a_2.f((m0) this.third, (com.applovin.impl.privacy.cmp.a_2.a_3) this.fourth, (com.applovin.impl.privacy.cmp.a_2) this.first, (FormError) this.second);
                break;
            case 13:
                // As in case 10, the two String slots are read third before second, so misplaced
                // values are not caught.
                s1.e((s1) this.first, (String) this.third, (String) this.second, (Throwable) this.fourth);
                break;
            case 14:
                // The string comes from the third slot, followed by the second-slot map and then
                // the fourth-slot map. The two maps can also be swapped without any error.
                EventServiceImpl.b((EventServiceImpl) this.first, (String) this.third, (Map) this.second, (Map) this.fourth);
                break;
            case 15:
                d.b((d) this.first, (File) this.second, (d.c_2) this.third, (d.a_2) this.fourth);
                break;
            case 16:
                ImageViewUtils.c((String) this.third, (l) this.first, (ImageView) this.second, (Uri) this.fourth);
                break;
            case 17:
                v2.y((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.second, (AppLovinAdView) this.third, (AppLovinAdViewDisplayErrorCode) this.fourth);
                break;
            case 18:
                // The fourth slot must hold a Long or null. An Integer or any other Number there
                // fails the cast.
                Ca.b((Ca) this.first, (L2) this.second, (f3) this.third, (Long) this.fourth);
                break;
            case 19:
                ((DefaultScheduler) this.first).schedule((TransportContext) this.second, (EventInternal) this.fourth, (com.google.android.datatransport.TransportScheduleCallback) this.third);
                break;
            case 20:
                // Three String slots are passed in the order third, second, fourth, so a wrong
                // placement is never detected.
                Ha.a((Ha) this.first, (String) this.third, (String) this.second, (String) this.fourth);
                break;
            case 21:
                InMobiSdk.a((Context) this.second, (SdkInitializationListener) this.first, (String) this.third, (JSONObject) this.fourth);
                break;
            case 22:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) this.first, (JSONObject) this.second, (NativeAdSmashListener) this.fourth, (String) this.third);
                break;
            default:
                // Code 23 and every code without a case end here, including 3 and 4.
                LevelPlayNativeAd.b((LevelPlayNativeAd) this.first, (AdapterNativeAdData) this.second, (AdapterNativeAdViewBinder) this.third, (AdInfo) this.fourth);
                break;
        }
    }
}
