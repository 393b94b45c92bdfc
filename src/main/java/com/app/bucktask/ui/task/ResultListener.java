package com.app.bucktask.ui.task;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.app.bucktask.ads.GlobalAdsManager;

/**
 * Results for the daily offer screen. Kinds: 0 the back ad is done, 1 the storage permission,
 * 2 and 3 a picked image or video, 4 the document chooser.
 */
@SuppressWarnings("rawtypes")
class ResultListener implements ActivityResultCallback, GlobalAdsManager.OnResponseListener {
    final ViewDailyOfferActivity host;
    final int kind;

    public ResultListener(ViewDailyOfferActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClosedORFailed() {
        // Kind 0: whether the ad closed or failed, the real back press runs.
        ViewDailyOfferActivity.callSuperOnBackPressed(host);
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 1) {
            // For kind 1 the result is the granted flag.
            ViewDailyOfferActivity.onPermissionResult(host, (Boolean) result);
        } else if (kind == 4) {
            ActivityResult r = (ActivityResult) result;
            // A cancelled chooser can return no intent or no URI. Both are checked before use.
            if (r.getData() != null && r.getData().getData() != null) host.handleSelectedMedia(r.getData().getData());
        } else if (result != null) {
            host.handleSelectedMedia((Uri) result);
        }
    }
}
