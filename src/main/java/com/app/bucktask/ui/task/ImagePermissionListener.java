/*
 * Dexter multi-permission callback for the daily offer screen: once the permission check completes
 * it opens the host's image picker, and when Dexter asks for a rationale it shows a not-granted
 * message instead.
 */
package com.app.bucktask.ui.task;

import com.app.bucktask.R;
import com.app.bucktask.util.Ui;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class ImagePermissionListener implements MultiplePermissionsListener {

    final ViewDailyOfferActivity host;

    public ImagePermissionListener(ViewDailyOfferActivity host) {
        this.host = host;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        host.launchImagePicker();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        Ui.showMessage(host.activity, host.getString(R.string.permission_not_granted));
        // Continuing the token lets Dexter go on with the paused request after the message is
        // shown.
        permissionToken.continuePermissionRequest();
    }
}
