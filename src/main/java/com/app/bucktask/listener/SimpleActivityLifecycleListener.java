/*
 * Gives empty bodies to the seven lifecycle callbacks declared here, so a subclass registered with
 * Application.registerActivityLifecycleCallbacks overrides only the events it cares about. The
 * class declares no abstract method, so a subclass compiles even if it overrides nothing.
 */
package com.app.bucktask.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks that do nothing; override only the ones needed.
 */
public abstract class SimpleActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
