/*
 * Forwards a platform back invocation to one of four handlers, chosen by kind, when the system
 * fires this OnBackInvokedCallback. The target given to the constructor must be the type that its
 * kind expects. A mismatch is not caught at construction and fails with ClassCastException only
 * when back is invoked. Any kind other than 0, 1 or 2 goes to the activity handler in the default
 * branch.
 */
package listeners;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.ironsource.sdk.controller.ControllerActivity;
import com.vungle.ads.internal.ui.l;

public final class BackInvokedListener implements OnBackInvokedCallback {
    // selects which back handler onBackInvoked() forwards to
    public final int kind;
    public final Object target;

    public BackInvokedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        switch (kind) {
            case 0:
                l.b((l) target);
                return;
            case 1:
                ((MaterialBackHandler) target).handleBackInvoked();
                return;
            case 2:
                ControllerActivity.b((ControllerActivity) target);
                return;
            default:
                InMobiAdActivity.a((InMobiAdActivity) target);
        }
    }
}
