/*
 * Inflates the upgrade dialog and maps its two buttons to the listener given to newInstance. Each
 * button dismisses first and then calls the listener, which must not be null.
 */
package com.app.bucktask.ui.fragdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.app.bucktask.databinding.DialogUpgradeAccountBinding;
import com.app.bucktask.listener.BtnListener;

/**
 * Offered when the day's task limit is reached: upgrade (onClick) or close (onClose).
 */
public class UpgradeAccountDialogFragment extends DialogFragment {
    private BtnListener listener;

    public static DialogFragment newInstance(Bundle args, BtnListener listener) {
        UpgradeAccountDialogFragment fragment = new UpgradeAccountDialogFragment();
        fragment.setArguments(args);
        // The listener is held as a field, not in args, so it exists only on the instance that
        // newInstance built.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogUpgradeAccountBinding bind = DialogUpgradeAccountBinding.inflate(inflater, container, false);
        bind.upgrade.setOnClickListener(v -> {
            dismiss();
            listener.onClick();
        });
        bind.close.setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
        return bind.getRoot();
    }
}
