// Replacement for the maker library's app-core lifecycle handler: keeps the current activity and starts intents from it.
package com.techappinnovation.lib.appcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class AppLifecycleHandler {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void b(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void handleIntent(Context context, Intent intent) {
        Activity activity = current.get();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
