/*
 * Holds the consent screen's views so callers can reach them through typed fields instead of
 * repeated lookups. The constructor only stores each reference it receives. Nothing here finds,
 * inflates or checks views, so whoever builds it must pass the right instances. getRoot returns
 * the first argument, which the ViewBinding contract treats as the top view for setContentView.
 */
package com.app.bucktask.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout activity_consent, built by LoginMainActivity from the views it looks up; the
 * root is also the view with id root.
 */
public final class ActivityConsentBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, while the public root field is a separate
     * constructor argument that may reference the same view.
     */
    private final CoordinatorLayout rootView;
    public final MaterialButton btnAccept;
    public final MaterialButton btnDecline;
    public final LinearLayout buttonBar;
    public final TextView deviceDetail;
    public final TextView footerNote;
    public final TextView personalDetail;
    public final CoordinatorLayout root;
    public final NestedScrollView scroll;
    public final TextView subtitle;
    public final TextView title;
    public final TextView useDetail;

    public ActivityConsentBinding(CoordinatorLayout rootView, MaterialButton btnAccept, MaterialButton btnDecline,
                                  LinearLayout buttonBar, TextView deviceDetail, TextView footerNote,
                                  TextView personalDetail, CoordinatorLayout root, NestedScrollView scroll,
                                  TextView subtitle, TextView title, TextView useDetail) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.buttonBar = buttonBar;
        this.deviceDetail = deviceDetail;
        this.footerNote = footerNote;
        this.personalDetail = personalDetail;
        this.root = root;
        this.scroll = scroll;
        this.subtitle = subtitle;
        this.title = title;
        this.useDetail = useDetail;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
