// Stand-in for Google Mobile Ads (AdMob): the result of a full-screen ad load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Reports the load on the main looper, as the SDK does. */
    public static <T> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            LoadAdError error = LoadAdError.check(adUnitId);
            if (error == null) callback.onAdLoaded(ad);
            else callback.onAdFailedToLoad(error);
        });
    }
}
