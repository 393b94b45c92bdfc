/*
 * Wraps one object and a selector into a Callable whose call() either derives a value from that
 * object or wraps it in a WebView support-library adapter. Kind 0 delegates to a static helper,
 * and kinds 1 and 2 each build a new wrapper around a boundary interface. Any other kind asks an
 * IdGenerator for its next alarm-manager id.
 */
package landaria;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;
import androidx.work.impl.utils.IdGenerator;

import com.vungle.ads.internal.session.b_2;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class ResultCallable implements Callable {

    // selects which call call() forwards to
    public final int kind;
    public final Object source;

    public ResultCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return b_2.a((b_2) source);
            case 1:
                return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) source);
            case 2:
                return new WebViewRenderProcessImpl((WebViewRendererBoundaryInterface) source);
            default:
                // The int id is boxed to Integer because call() returns Object.
                return ((IdGenerator) source).nextAlarmManagerId();
        }
    }
}
