/*
 * Runs a Context-based startup step on whatever thread runs it. Kind 0 initializes
 * AppCoreProvider, while kind 1 and every other kind write the install profile through
 * ProfileInstaller.writeProfile.
 */
package app.startup.tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.techappinnovation.lib.appcore.AppCoreProvider;

public final class InitRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public InitRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppCoreProvider.initialize(context);
                return;
            // Case 1 and the default run the same call, so any kind other than 0 behaves the same
            // way.
            case 1:
                androidx.profileinstaller.ProfileInstaller.writeProfile(context);
                return;
            default:
                androidx.profileinstaller.ProfileInstaller.writeProfile(context);
                return;
        }
    }
}
