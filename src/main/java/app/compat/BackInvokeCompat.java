/*
 * Thin static wrappers over newer platform APIs, kept in one class so that callers can reach them
 * behind their own version checks. Package lookups take a PackageInfoFlags built by one of the two
 * flag factories, and they throw NameNotFoundException when the package is absent. The two void
 * lookups discard the PackageInfo, so the caller learns only whether the exception was thrown.
 * Back callbacks are registered either at the overlay priority, which the dispatcher prefers, or
 * at the default priority.
 */
package app.compat;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import listeners.BackInvokedListener;

public final class BackInvokeCompat {
    public static boolean isOnBackInvokedCallback(Object obj) {
        return obj instanceof OnBackInvokedCallback;
    }

    /**
     * Throws NameNotFoundException when that package is not installed, and the caller must handle
     * it.
     */
    public static PackageInfo getVendingPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo("com.android.vending", packageInfoFlags);
    }

    public static Object getPendingIntent(Bundle bundle) {
        // The typed lookup returns null when the key is missing or holds something other than a
        // PendingIntent, so callers must check for null.
        return bundle.getParcelable("androidx.browser.customtabs.customcontentaction.PENDING_INTENT", PendingIntent.class);
    }

    public static PackageInfo getAndroidPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo("android", packageInfoFlags);
    }

    /**
     * Requests signing certificate data in the returned PackageInfo, for use in signature checks
     * against the lookups above.
     */
    public static PackageManager.PackageInfoFlags createSigningCertificatesFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // Unchecked cast that throws ClassCastException on a non-callback, so
        // isOnBackInvokedCallback should guard it.
        return (OnBackInvokedCallback) obj;
    }

    public static Object getContextImageUri(Intent intent) {
        // Returns null when the extra is absent or is not a Uri.
        return intent.getParcelableExtra("androidx.browser.customtabs.extra.CONTEXT_IMAGE_DATA_URI", Uri.class);
    }

    /**
     * The PackageInfo is discarded, so this serves only as an existence test through the
     * exception.
     */
    public static void getInstagramPackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags)
            throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo("com.instagram.android", packageInfoFlags);
    }

    public static void getPackageInfoFor(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags)
            throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }

    /**
     * Zero flags request only the basic package fields, which is the cheapest choice when the
     * caller only tests existence.
     */
    public static PackageManager.PackageInfoFlags createZeroPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static void registerAppBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokedListener backInvokedListener) {
        // At the default priority this callback sits below any registered at the overlay
        // priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokedListener);
    }

    public static void registerAppCompatBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback appCompatCallback) {
        // The overlay priority makes this callback receive back events ahead of callbacks
        // registered at the default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, appCompatCallback);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // Also registered at the default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, onBackInvokedCallback);
    }
}
