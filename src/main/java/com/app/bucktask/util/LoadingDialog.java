package com.app.bucktask.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.bucktask.App;
import com.app.bucktask.R;

/**
 * One modal "loading" dialog at a time. Callers may pass an application context: the dialog then
 * shows on the activity currently on screen, and is skipped when there is none.
 */
public class LoadingDialog {

    /**
     * The one dialog show created; dismiss always clears it, so at most one is tracked.
     */
    private static Dialog dialog;

    /** Shows the dialog with the message, or "Loading…" for null; replaces one already shown. */
    public static void show(Context context, String message) {
        // Runs first so a second show replaces the earlier dialog instead of stacking a new window
        // over it.
        dismiss(context);
        Activity activity = context instanceof Activity ? (Activity) context : App.getCurrentActivity();
        // A finishing or destroyed activity cannot take a new window, so nothing is shown then.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        LinearLayout layout = new LinearLayout(activity);
        // 24 dp in pixels: at a density of 2.0 this is 48 px.
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message != null ? message : activity.getString(R.string.loading_));
        text.setPadding(pad, 0, 0, 0);
        text.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        dialog = new Dialog(activity);
        // dismiss reads the owner back to avoid dismissing over a destroyed activity.
        dialog.setOwnerActivity(activity);
        dialog.setContentView(layout);
        // Back and outside taps do not close it; only dismiss or hide do.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void show(Context context) { show(context, null); }

    public static void showWithMessage(Context context, String message) { show(context, message); }

    public static void showLoading(Context context, String message) { show(context, message); }

    public static void showProgress(Context context, String message) { show(context, message); }

    public static void showMessage(Context context, String message) { show(context, message); }

    public static void showAdLoading(Context context, String message) { show(context, message); }

    public static void showForAd(Context context, String message) { show(context, message); }

    /** Closes the dialog, if one is shown and its activity is still there. */
    public static void dismiss(Context context) {
        if (dialog == null) return;
        Activity owner = dialog.getOwnerActivity();
        // The field is cleared even when the window was not dismissed, so the next show starts
        // fresh.
        if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) dialog.dismiss();
        dialog = null;
    }

    public static void hide(Context context) { dismiss(context); }
}
