/*
 * Shared click listener whose untyped target is cast according to the action code. Code 0 expects
 * a PromoFragment, 1 a ChoosePromoActivity and any other a PromoReportActivity, so a target of the
 * wrong type throws ClassCastException on click.
 */
package com.app.bucktask.ui.promo;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.app.bucktask.R;

public final class PromoClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public PromoClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PromoFragment fragment = (PromoFragment) target;
                // Plays the bounce animation on the fragment's no-result view, with the fragment's
                // activity as context.
                fragment.bind.noResultView.startAnimation(AnimationUtils.loadAnimation(fragment.activity, R.anim.bounce));
                return;
            case 1:
                ((ChoosePromoActivity) target).onBackPressed();
                return;
            default:
                ((PromoReportActivity) target).onBackPressed();
        }
    }

}
