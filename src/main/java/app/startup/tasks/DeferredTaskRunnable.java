/*
 * Wraps a set of no-argument static calls as Runnables keyed by kind, so each can be posted to an
 * executor or handler as an object. Kind 0 runs the app core background task, and kinds 1 through
 * 13 other than 3 each map to one SDK call. Kind 3 does nothing, and any other value runs
 * InMobiSdk.b.
 */
package app.startup.tasks;

import com.applovin.impl.q7;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.E3;
import com.inmobi.media.F5;
import com.inmobi.media.Sk;
import com.inmobi.media.Yk;
import com.inmobi.media.ai;
import com.inmobi.sdk.InMobiSdk;
import com.techappinnovation.lib.appcore.AppCoreProvider;
import com.vungle.ads.internal.AnalyticsClient;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;

    public DeferredTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppCoreProvider.runBackgroundTask();
                return;
            case 1:
                AnalyticsClient.a();
                return;
            case 2:
                q7.c();
                return;
            case 3:
                // Kind 3 returns without doing any work.
                return;
            case 4:
                E3.a();
                return;
            // Kinds 5 through 10 each call a different static method on F5.
            case 5:
                F5.H();
                return;
            case 6:
                F5.F();
                return;
            case 7:
                F5.N();
                return;
            case 8:
                F5.P();
                return;
            case 9:
                F5.L();
                return;
            case 10:
                F5.J();
                return;
            case 11:
                Sk.b();
                return;
            case 12:
                Yk.d();
                return;
            case 13:
                ai.c();
                return;
            default:
                // Negative kinds and every kind from 14 up land here.
                InMobiSdk.b();
        }
    }
}
