/*
 * Defers one of three static calls on z that all take the same container and WebView. Kind 0 and
 * kind 1 each pick their own call, and every other value picks the third.
 */
package listeners;

import android.webkit.WebView;

import com.vungle.ads.internal.ui.z;

public final class WebViewActionRunnable implements Runnable {
    public final int kind;
    public final z container;
    public final WebView view;

    public WebViewActionRunnable(z container, WebView view, int kind) {
        this.kind = kind;
        this.container = container;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                z.b(container, view);
                return;
            case 1:
                z.c(container, view);
                return;
            default:
                z.a(container, view);
        }
    }
}
