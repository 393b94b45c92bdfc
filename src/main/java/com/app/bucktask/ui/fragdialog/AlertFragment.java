/*
 * Builds a one-message dialog from its arguments bundle and reports which of its two buttons
 * closed it. newInstance hands the listener in as a plain field, outside the bundle, so the
 * listener lives only on that instance.
 */
package com.app.bucktask.ui.fragdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.app.bucktask.R;
import com.app.bucktask.databinding.FragmentAlertBinding;
import com.app.bucktask.listener.BtnListener;

/**
 * A message dialog: the "title" text with a success icon when "type" is "success", an error icon
 * otherwise; OK calls onClick and Close calls onClose, each after dismissing.
 */
public class AlertFragment extends DialogFragment {

    BtnListener listener;

    public static DialogFragment newInstance(Bundle args, BtnListener listener) {
        AlertFragment fragment = new AlertFragment();
        fragment.setArguments(args);
        // Callers must pass a non-null listener, because both buttons call it without a check.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAlertBinding bind = FragmentAlertBinding.inflate(inflater, container, false);
        bind.msg.setText(requireArguments().getString("title"));
        // Any type other than exactly "success", a missing type included, gets the error icon.
        bind.icon.setImageResource("success".equals(requireArguments().getString("type"))
                ? R.drawable.ic_success : R.drawable.ic_oops_emoji);
        bind.ok.setOnClickListener(v -> {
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
