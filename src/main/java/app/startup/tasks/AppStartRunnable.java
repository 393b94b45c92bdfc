package app.startup.tasks;

import android.content.Context;

import com.inmobi.media.kh;
import com.techappinnovation.lib.appcore.AppCoreProvider;

/**
 * The flag is captured at construction and passed unchanged to whichever initializer the kind
 * selects.
 */
public final class AppStartRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final boolean flag;

    public AppStartRunnable(Context context, int i, boolean z) {
        this.kind = i;
        this.context = context;
        this.flag = z;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                AppCoreProvider.initializeWithFlag(context, z);
                return;
            // Every kind other than 0 goes to kh, so a mistyped kind silently runs the wrong
            // initializer rather than failing.
            default:
                kh.a(context, z);
                return;
        }
    }
}
