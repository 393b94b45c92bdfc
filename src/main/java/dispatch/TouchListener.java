/*
 * Routes a view's touch events to one of three static handlers, chosen by a code fixed at
 * construction, and passes the held target along with the view and the event. The handler's
 * boolean becomes the result of onTouch, which tells Android whether the event was consumed.
 */
package dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.vungle.ads.internal.r1;
import com.vungle.ads.internal.ui.view.k;

public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int type;

    public TouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The 'type' integer selects which call to delegate to.
        switch (this.type) {
            case 0:
                return r1.a((r1) this.target, view, motionEvent);
            case 1:
                return k.a((k) this.target, view, motionEvent);
            // Code 2 and every other value go to the web view container. A target of any other
            // type fails the cast on the first touch.
            default:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) this.target, view, motionEvent);
        }
    }
}
