/*
 * Handles the two buttons of TicketChatActivity, with kind choosing the action. Kind 0 is Attach:
 * on Android 12L (API 32) and below it requests storage read permission through Dexter and then
 * opens the image picker, and on newer versions it opens the picker directly. Any other kind is
 * Send and calls TicketChatActivity.sendMessage. The picker is launched when Dexter reports back
 * whether or not access was granted, so launchImagePicker runs in both cases. A rationale callback
 * shows a message and continues the request rather than cancelling it.
 */
package com.app.bucktask.ui.support;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.app.bucktask.R;
import com.app.bucktask.util.Ui;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class TicketChatClickListener implements View.OnClickListener {
    /**
     * 0 means Attach; every other value means Send.
     */
    public final int kind;
    public final TicketChatActivity activity;

    public TicketChatClickListener(TicketChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TicketChatActivity host = this.activity;
        switch (kind) {
            case 0:
                // API 32 is the last version where READ_EXTERNAL_STORAGE is requested here.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Dexter.withContext(host)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                    Ui.showMessage(host.activity, host.getString(R.string.permission_not_granted));
                                    token.continuePermissionRequest();
                                }

                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // Runs after the check whatever the report says, so the picker
                                    // opens even if access was denied.
                                    host.launchImagePicker();
                                }
                            }).check();
                    return;
                } else {
                    host.launchImagePicker();
                    return;
                }
            default:
                // Reached for every kind other than 0.
                TicketChatActivity.sendMessage(host);
                return;
        }
    }
}
