/*
 * Routes a view click to one of two handlers with a payload fixed at construction. Kind 0 casts
 * target to MyActivity and payload to String for handleClick, and any other kind passes a Vj
 * target and an Image payload to Vj.a.
 */
package app.startup.tasks;

import android.view.View;

import com.inmobi.media.Vj;
import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.techappinnovation.lib.appcore.MyActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Unlike the other kind-switching classes, kind comes first here; the type payload must have
     * depends on kind.
     */
    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                MyActivity.handleClick((MyActivity) this.target, (String)this.payload, view);
                break;
            default:
                Vj.a((Vj) this.target, (Image)this.payload, view);
                break;
        }
    }
}
