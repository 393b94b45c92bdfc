/*
 * Forwards activity results for CreatePromoInterAdActivity to a static handler chosen by the
 * action code given at construction. The raw result is cast without a check, so the code must
 * match the kind of launcher the callback is registered with.
 */
package com.app.bucktask.ui.promo;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class InterAdResultCallback implements ActivityResultCallback {

    public final int action;
    public final CreatePromoInterAdActivity activity;

    public InterAdResultCallback(CreatePromoInterAdActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Codes 0 and 1 expect a Uri; 2 and every other code expect an ActivityResult, and a
        // mismatch throws ClassCastException here.
        switch (this.action) {
            case 0:
                CreatePromoInterAdActivity.onImagePicked(activity, (Uri) result);
                return;

            case 1:
                CreatePromoInterAdActivity.onIconPicked(activity, (Uri) result);
                return;

            case 2:
                CreatePromoInterAdActivity.onImageResult(activity, (ActivityResult) result);
                return;

            default:
                CreatePromoInterAdActivity.onIconResult(activity, (ActivityResult) result);
        }
    }
}
