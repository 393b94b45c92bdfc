/*
 * Holds shared screen helpers: window colours, a fade after starting an activity, a confirm
 * dialog, toasts, keyboard hiding, time formatting and stopping a shimmer. Many public methods are
 * aliases that forward to setupWindow, startAnim or showToast, so a change to one of those changes
 * every alias. No method keeps state. Each acts only on the activity or context passed in.
 */
package com.app.bucktask.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.app.bucktask.R;
import com.app.bucktask.listener.BtnListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Locale;

/**
 * Window setup, screen transitions, toasts and small dialogs shared by the screens.
 */
public class Ui {

    /** Colours the status and navigation bars; called before setContentView. */
    public static void setupWindow(Activity activity) {
        // Both the status bar and the navigation bar get the same colorPrimaryDark colour.
        int color = ContextCompat.getColor(activity, R.color.colorPrimaryDark);
        activity.getWindow().setStatusBarColor(color);
        activity.getWindow().setNavigationBarColor(color);
    }

    public static void setupActivity(Activity activity) { setupWindow(activity); }

    public static void applyTheme(Activity activity) { setupWindow(activity); }

    public static void applyWindowStyle(Activity activity) { setupWindow(activity); }

    /** The transition after startActivity. */
    public static void startAnim(Activity activity) {
        // overridePendingTransition only affects the transition just requested, so it has to come
        // right after startActivity or finish.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateTransition(Activity activity) { startAnim(activity); }

    public static void applyTransition(Activity activity) { startAnim(activity); }

    public static void startActivity(Activity activity, Intent intent) {
        // Starting comes first and the fade second, because the fade applies to the transition
        // that was just started.
        activity.startActivity(intent);
        startAnim(activity);
    }

    /**
     * Asks before an action: "OK" runs onClick and then onClose (the dialog closed on the
     * action), "Cancel" only closes it. A null title and message mean there is no connection.
     */
    public static void showAlert(Activity activity, String title, String message, BtnListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title != null ? title : activity.getString(R.string.oops))
                .setMessage(message != null ? message : activity.getString(R.string.no_internet))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // onClick runs before onClose. The Cancel button has a null listener, so it
                    // only dismisses the dialog and calls neither.
                    listener.onClick();
                    listener.onClose();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showDialog(Activity activity, DialogFragment dialog) {
        // The activity must be a FragmentActivity or the cast throws. The fragment's simple class
        // name is used as its tag.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) { showToast(context, message); }

    public static void showSuccess(Context context, String message) { showToast(context, message); }

    public static void showWarning(Context context, String message) { showToast(context, message); }

    public static void showError(Context context, String message) { showToast(context, message); }

    public static void showSuccessToast(Context context, String message) { showToast(context, message); }

    public static void showErrorToast(Context context, String message) { showToast(context, message); }

    public static void toastSuccess(Context context, String message) { showToast(context, message); }

    public static void toastError(Context context, String message) { showToast(context, message); }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** For example 65 gives "1m 05s" and 45 gives "45s". */
    public static String formatTime(int seconds) {
        // Locale.US keeps the digits ASCII, and %02d pads the seconds, so 125 gives "2m 05s".
        // Anything below 60, including 0, takes the plain branch and gives "0s".
        return seconds >= 60 ? String.format(Locale.US, "%dm %02ds", seconds / 60, seconds % 60) : seconds + "s";
    }

    public static void stopShimmer(ShimmerFrameLayout shimmer) {
        // stopShimmer halts the animation, and hideShimmer also removes the shimmer overlay so the
        // content shows without it.
        shimmer.stopShimmer();
        shimmer.hideShimmer();
    }
}
