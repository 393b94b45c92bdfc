package com.app.bucktask.ui.task;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;

/**
 * Clicks on the daily offer screen and its proof sheet. Kinds: 0 pick an image, 1 open the offer's
 * link, 2 pick a video, 3 close the sheet, 4 submit the proof, 5 open the sheet, 6 back.
 */
class ClickListener implements View.OnClickListener {
    final ViewDailyOfferActivity host;
    final int kind;

    public ClickListener(ViewDailyOfferActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 and 2 share the permission step and differ only in the picker or listener they
        // get.
        switch (kind) {
            case 0:
            case 2:
                // Read-storage permission is asked only up to API 32; the picker opens either way.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Dexter.withContext(host).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(kind == 0 ? new ImagePermissionListener(host) : new VideoPermissionListener(host)).check();
                } else if (kind == 0) {
                    host.launchImagePicker();
                } else {
                    host.launchVideoPicker();
                }
                break;
            case 1:
                String url = host.getIntent().getStringExtra("url");
                // Without a "url" extra the link button does nothing.
                if (url != null) host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case 3:
                ViewDailyOfferActivity.closeUploadSheet(host);
                break;
            case 4:
                ViewDailyOfferActivity.onSubmitClicked(host);
                break;
            case 5:
                ViewDailyOfferActivity.showUploadSheet(host);
                break;
            // Kind 6, and any kind not listed above, acts as back.
            default:
                host.onBackPressed();
        }
    }
}
