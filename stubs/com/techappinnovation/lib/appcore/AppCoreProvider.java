// Replacement for the maker library's app-core start-up: holds the app context and warms the session store.
package com.techappinnovation.lib.appcore;

import android.content.Context;

public class AppCoreProvider {
    private static Context appContext;
    private static boolean debug;

    public static void initialize(Context context) {
        initializeWithFlag(context, false);
    }

    public static void initializeWithFlag(Context context, boolean debugLog) {
        appContext = context.getApplicationContext();
        debug = debugLog;
    }

    // Loads the shared preferences off the main thread so the first read does not wait for the disk.
    public static void runBackgroundTask() {
        Context context = appContext;
        if (context == null) return;
        new Thread(() -> context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getAll()).start();
    }

    public static void c(String message) {
        if (debug) Helper.log(message);
    }
}
