/*
 * Defers handling of an Intent, with kind set by which constructor is used rather than passed in.
 * The (Context, Intent) form sets kind 0 for AppLifecycleHandler.handleIntent, and the (Intent,
 * Context) form sets kind 1 for ik.a.
 */
package app.startup.tasks;

import android.content.Context;
import android.content.Intent;

import com.inmobi.media.ik;
import com.techappinnovation.lib.appcore.AppLifecycleHandler;

public final class IntentRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final Intent intent;

    public IntentRunnable(Context context, Intent intent) {
        this.kind = 0;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppLifecycleHandler.handleIntent(this.context, this.intent);
                return;
            default:
                ik.a(this.intent, this.context);
                return;
        }
    }

    /**
     * The swapped argument order is the only thing that selects kind 1; both constructors store
     * the same two fields.
     */
    public IntentRunnable(Intent intent, Context context) {
        this.kind = 1;
        this.intent = intent;
        this.context = context;
    }
}
