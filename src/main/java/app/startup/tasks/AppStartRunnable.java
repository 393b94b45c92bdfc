/*
 * Defers a startup call that needs a Context and a boolean flag. Kind 0 runs
 * AppCoreProvider.initializeWithFlag, and any other kind runs kh.a, each with the context and flag
 * captured at construction.
 */
package app.startup.tasks;

import android.content.Context;

import com.inmobi.media.kh;
import com.techappinnovation.lib.appcore.AppCoreProvider;

public final class AppStartRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final boolean flag;

    public AppStartRunnable(Context context, int kind, boolean flag) {
        this.kind = kind;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppCoreProvider.initializeWithFlag(context, flag);
                return;
            default:
                kh.a(context, flag);
                return;
        }
    }
}
