/*
 * Handles clicks for the support screens, with the int kind passed at construction choosing the
 * action. Kind 0 opens the image picker of a CreateTicketActivity. On Android 12L (API 32) and
 * below it first requests storage read permission through Dexter, and on newer versions it opens
 * the picker at once. Kind 1 submits the ticket form. Any other kind treats the host as a
 * SupportActivity and starts CreateTicketActivity. The host passed in must be the activity type
 * that its kind casts to, or the click throws ClassCastException.
 */
package com.app.bucktask.ui.support;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.R;
import com.app.bucktask.util.Ui;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class ClickListener implements View.OnClickListener {
    /**
     * Chosen once by the creator: 0 picks an image, 1 submits, and any other value opens the
     * create-ticket screen.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ClickListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatActivity host = this.activity;
        switch (kind) {
            case 0:
                CreateTicketActivity activity = (CreateTicketActivity) host;
                // READ_EXTERNAL_STORAGE is only requested up to API 32; above that the picker
                // opens with no runtime request.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Dexter.withContext(activity)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                    Ui.showMessage(activity, activity.getString(R.string.permission_not_granted));
                                    // Shows the message, then lets Dexter go on to the system
                                    // dialog instead of cancelling the request.
                                    token.continuePermissionRequest();
                                }

                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // The picker opens once Dexter has finished checking, whatever
                                    // the report says about which permissions were granted.
                                    activity.pickImage();
                                }
                            }).check();
                    return;
                } else {
                    activity.pickImage();
                    return;
                }
            case 1:
                // Only valid when this listener was built with a CreateTicketActivity.
                CreateTicketActivity.submitTicket((CreateTicketActivity) host);
                return;
            default:
                // Reached for every kind other than 0 and 1, so such a listener must be given a
                // SupportActivity.
                SupportActivity supportActivity = (SupportActivity) host;
                supportActivity.startActivity(new Intent(supportActivity.activity, CreateTicketActivity.class));
                return;
        }
    }
}
