/*
 * Sends a ValueCallback's string result to one of three handlers chosen by kind. Kinds 0 and 1
 * pass it with a Function1 target to two different CustomWebView helpers, and any other kind hands
 * it to WebViewManager.
 */
package app.offerwall.callbacks;

import android.webkit.ValueCallback;

import com.onesignal.inAppMessages.internal.display.impl.WebViewManager;
import com.pubscale.sdkone.offerwall.ui.webview.CustomWebView;

import kotlin.jvm.functions.Function1;

public final class WebViewCallback implements ValueCallback {
    public final int kind;
    public final Object target;

    public WebViewCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        // A non-String value throws ClassCastException here, before any branch runs; null passes
        // through as null text.
        String text = (String) value;
        switch (kind) {
            case 0:
                CustomWebView.d((Function1) target, text);
                return;
            case 1:
                CustomWebView.b((Function1) target, text);
                return;
            default:
                WebViewManager.a((WebViewManager) target, text);
                return;
        }
    }
}
