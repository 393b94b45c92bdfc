package com.app.bucktask.ui.promo;

import com.app.bucktask.util.Ui;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Dexter callback for the image permissions. When the check completes, the picker opens whatever
 * the report says; a rationale request shows a toast and lets the request go on.
 */
class PermissionListener implements MultiplePermissionsListener {
    final CreatePromoBannerAdActivity owner; // activity that asked for the permissions

    public PermissionListener(CreatePromoBannerAdActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        Ui.showToast(owner.activity, "Permission not Granted");
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        owner.pickImage();
    }
}
