// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads, not served).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to set up: the stand-in ads load without a network. */
    public static void initialize(Context context) {
    }
}
