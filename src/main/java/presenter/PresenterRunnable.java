/*
 * Holds an r instance and a selector, and run() passes the instance to one of three static methods
 * of r. Kind 0 and kind 1 each select their own method, and any other value selects the third.
 */
package presenter;

import com.vungle.ads.internal.presenter.r;

public final class PresenterRunnable implements Runnable {
    public final r presenter;
    // selects which presenter call run() forwards to
    public final int kind;

    public PresenterRunnable(r presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                r.d(presenter);
                return;
            case 1:
                r.c(presenter);
                return;
            default:
                r.e(presenter);
        }
    }
}
