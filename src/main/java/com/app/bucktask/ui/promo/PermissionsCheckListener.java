/*
 * Handles a Dexter multi-permission check for the image picker. When the check finishes, it opens
 * the host's picker without looking at the report. When a rationale is due, it shows a toast and
 * continues the request.
 */
package com.app.bucktask.ui.promo;

import com.app.bucktask.util.Ui;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class PermissionsCheckListener implements MultiplePermissionsListener {
    /**
     * The activity whose picker is opened and whose activity field hosts the toast.
     */
    final CreatePromoWebActivity host;

    public PermissionsCheckListener(CreatePromoWebActivity activity) {
        this.host = activity;
    }

    public void onPermissionsChecked(MultiplePermissionsReport report) {

        this.host.launchImagePicker();

    }

    /**
     * Shows a toast and continues the permission request.
     */
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        Ui.showToast(this.host.activity, "Permission not Granted");
        token.continuePermissionRequest();
    }
}
