/*
 * Receives the result of the Dexter permission request that CreateTicketActivity's upload button
 * starts, and opens that activity's image picker.
 */
package com.app.bucktask.ui.support;

import com.app.bucktask.R;
import com.app.bucktask.util.Ui;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class PermissionListener implements MultiplePermissionsListener{
    final CreateTicketActivity owner;

    public PermissionListener(CreateTicketActivity activity) {
        this.owner = activity;
    }
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // The picker opens whatever the report says, whether the permissions were granted
                // or not.
                owner.pickImage();

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Shows a notice, then continues the request so the system permission dialog still
                // appears.
                Ui.showMessage(owner.activity, owner.getString(R.string.permission_not_granted));
                permissionToken.continuePermissionRequest();
            }
        }
