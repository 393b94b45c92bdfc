// Stand-in for Meta Audience Network (not served): initialisation has nothing to set up here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Empty here, unlike Meta's SDK, where this call starts Audience Network initialisation.
     */
    public static void initialize(Context context) {
    }
}
