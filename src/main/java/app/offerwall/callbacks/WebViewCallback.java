package app.offerwall.callbacks;

import android.webkit.ValueCallback;

import com.onesignal.inAppMessages.internal.display.impl.WebViewManager;
import com.pubscale.sdkone.offerwall.ui.webview.CustomWebView;

import kotlin.jvm.functions.Function1;

/**
 * The kind decides how target is cast. Passing a target of the wrong type for its kind fails with
 * ClassCastException only when a value arrives.
 */
public final class WebViewCallback implements ValueCallback {
    public final int kind;
    public final Object target;

    public WebViewCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        int i = this.kind;
        Object obj = this.target;
        // The value is cast to String before the switch, so a non-string value fails in every
        // branch. A null value passes through unchanged.
        String str = (String) value;
        switch (i) {
            case 0:
                CustomWebView.d((Function1) obj, str);
                return;
            case 1:
                CustomWebView.b((Function1) obj, str);
                return;
            // Any kind other than 0 or 1 expects target to be a WebViewManager.
            default:
                WebViewManager.a((WebViewManager) obj, str);
                return;
        }
    }
}
