// Stand-in for the InMobi SDK (not served): initialisation reports success (no error) on the main looper.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class InMobiSdk {

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        // Always succeeds; the real SDK can pass an error.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }

    // The two internals the library fragments call: the init step and a no-op.
    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
        init(context, accountId, consent, listener);
    }

    public static void b() {
    }
}
