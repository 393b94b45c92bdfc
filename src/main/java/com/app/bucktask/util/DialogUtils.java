package com.app.bucktask.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.app.bucktask.R;
import com.app.bucktask.listener.BtnListener;

/**
 * Result and question dialogs: the positive button calls onClick, the negative one onClose.
 */
public class DialogUtils {

    /**
     * A dialog with an icon; a null message or negative text leaves it out. Every caller passes
     * {@code type} 1, the only kind there is.
     */
    public static void showDialog(Activity activity, String title, String message, int iconRes, int type, String positiveText, String negativeText, BtnListener listener) {
        // Not cancelable: back or an outside tap cannot close it, only a button can.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (d, w) -> listener.onClick());
        // Without negative text there is a single button and onClose is never called.
        if (negativeText != null) builder.setNegativeButton(negativeText, (d, w) -> listener.onClose());
        builder.show();
    }

    public static void showConfirmDialog(Activity activity, String title, String message, int iconRes, int type, String positiveText, String negativeText, BtnListener listener) {
        showDialog(activity, title, message, iconRes, type, positiveText, negativeText, listener);
    }

    public static void showAlert(Activity activity, String title, String message, int iconRes, int type, String positiveText, String negativeText, BtnListener listener) {
        showDialog(activity, title, message, iconRes, type, positiveText, negativeText, listener);
    }

    /** The task is done: watch an ad (onClick) to claim the reward. */
    public static void showRewardDialog(Activity activity, BtnListener listener) {
        // The positive button (onClick) means watch the ad; "no thanks" calls onClose.
        showDialog(activity, activity.getString(R.string.claim_reward), activity.getString(R.string.watch_ad_to_claim), R.drawable.ic_success, 1,
                activity.getString(R.string.watch_ad), activity.getString(R.string.no_thanks), listener);
    }

    /**
     * Both of these show the same reward dialog.
     */
    public static void showCompleteDialog(Activity activity, BtnListener listener) { showRewardDialog(activity, listener); }

    public static void showWatchAdDialog(Activity activity, BtnListener listener) { showRewardDialog(activity, listener); }

    /** The free daily limit is reached: upgrade (onClick) to membership for more. */
    public static void showMembershipDialog(Activity activity, BtnListener listener) {
        showDialog(activity, activity.getString(R.string.limit_reached), activity.getString(R.string.upgrade_for_more), R.drawable.ic_oops_emoji, 1,
                activity.getString(R.string.upgrade), activity.getString(R.string.close), listener);
    }

    /** The item is for premium members: upgrade (onClick) to get it. */
    public static void showPremiumDialog(Activity activity, BtnListener listener) {
        showDialog(activity, activity.getString(R.string.premium_only), activity.getString(R.string.premium_only_msg), R.drawable.ic_oops_emoji, 1,
                activity.getString(R.string.upgrade), activity.getString(R.string.close), listener);
    }

    public static void showProgress(Activity activity) {
        LoadingDialog.show(activity, null);
    }

    public static void dismissProgress() {
        LoadingDialog.dismiss(null);
    }

    /**
     * Both of these are the same as dismissProgress.
     */
    public static void hideProgress() { dismissProgress(); }

    public static void dismissLoading() { dismissProgress(); }
}
