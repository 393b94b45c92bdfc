/*
 * Gives the login screen typed access to its root, its two sign-in option rows and its policy
 * text. The constructor only stores the references it is handed, so the caller must look them up
 * first. getRoot returns the RelativeLayout passed first.
 */
package com.app.bucktask.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout activity_login_main, built by LoginMainActivity from the views it looks up.
 */
public final class ActivityLoginMainBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout emailLogin;
    public final LinearLayout googleLogin;
    public final TextView tvPolicy;

    public ActivityLoginMainBinding(RelativeLayout rootView, LinearLayout emailLogin, LinearLayout googleLogin, TextView tvPolicy) {
        this.rootView = rootView;
        this.emailLogin = emailLogin;
        this.googleLogin = googleLogin;
        this.tvPolicy = tvPolicy;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
