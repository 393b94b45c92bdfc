/*
 * Handles image results for CreatePromoWebActivity in two shapes, selected by the action code: a
 * bare Uri, or an ActivityResult whose Intent carries the Uri. In both paths a non-null Uri goes
 * to loadSelectedImage and nothing else happens.
 */
package com.app.bucktask.ui.promo;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PromoWebResultCallback implements ActivityResultCallback {

    public final int action;
    public final CreatePromoWebActivity activity;

    public PromoWebResultCallback(CreatePromoWebActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (action) {
            case 0:
                // A null Uri, which picker contracts return when nothing is chosen, is dropped
                // silently.
                Uri uri = (Uri) result;
                if (uri != null) {
                    activity.loadSelectedImage(uri);
                    return;
                }
                return;
            default:
                // Every code other than 0 is cast to ActivityResult, so it must be registered with
                // a launcher that yields one.
                ActivityResult activityResult = (ActivityResult) result;
                // A cancelled or empty result is ignored, as is an Intent without a data Uri.
                if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                    Uri data = activityResult.getData().getData();
                    if (data != null) {
                        activity.loadSelectedImage(data);
                    }
                }
        }
    }
}
