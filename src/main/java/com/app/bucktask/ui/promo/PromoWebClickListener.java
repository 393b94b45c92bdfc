/*
 * Dispatches clicks for CreatePromoWebActivity by the action code chosen at construction, covering
 * the store, image selection, country picking, submission and back navigation. Image selection
 * branches on the platform version. Older versions first go through a Dexter storage permission
 * check, whose listener takes over from there, while newer ones open the picker directly.
 */
package com.app.bucktask.ui.promo;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.app.bucktask.ui.DiamondStoreActivity;
import com.app.bucktask.util.Ui;
import com.karumi.dexter.Dexter;

public final class PromoWebClickListener implements View.OnClickListener {

    public final int action;
    public final CreatePromoWebActivity activity;

    public PromoWebClickListener(CreatePromoWebActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 each have their own branch; every other code goes back.
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity.activity, DiamondStoreActivity.class));
                Ui.applyTransition(activity.activity);
                return;
            case 1:
                // Storage permission is only requested up to API level 32
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // Dexter reports the outcome to StoragePermissionListener instead of returning
                    // it, so nothing after this call depends on whether the permission was
                    // granted.
                    Dexter.withContext(activity)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new CreatePromoWebActivity.StoragePermissionListener(activity))
                            .check();
                    return;
                } else {
                    activity.launchImagePicker();
                    return;
                }
            case 2:
                CreatePromoWebActivity.openCountryPicker(activity);
                return;
            case 3:
                CreatePromoWebActivity.submitAd(activity);
                return;
            default:
                activity.onBackPressed();
        }
    }
}
