/*
 * Routes clicks from CreatePromoInterAdActivity's views to that activity's static handlers. The
 * action code fixed at construction picks the handler, so one class serves several buttons.
 */
package com.app.bucktask.ui.promo;

import android.view.View;

public final class InterAdClickListener implements View.OnClickListener {

    public final int action;
    public final CreatePromoInterAdActivity activity;

    public InterAdClickListener(CreatePromoInterAdActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 map to store, image picking and country; every other code, negative ones
        // included, falls through to create.
        switch (action) {
            case 0:
                CreatePromoInterAdActivity.onStoreClick(this.activity, view);
                return;

            case 1:
                CreatePromoInterAdActivity.onPickImageClick(this.activity, view);
                return;

            case 2:
                CreatePromoInterAdActivity.onCountryClick(this.activity, view);
                return;

            default:
                CreatePromoInterAdActivity.onCreateClick(this.activity, view);
        }
    }
}
