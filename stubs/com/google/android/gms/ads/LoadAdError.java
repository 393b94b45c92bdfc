// Stand-in for Google Mobile Ads (AdMob): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Loads succeed, except a request without an ad unit (1: invalid request); else null. */
    static LoadAdError check(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new LoadAdError(1, "Invalid request: no ad unit id", "com.google.android.gms.ads") : null;
    }
}
