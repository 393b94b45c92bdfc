/*
 * Reads tp, tc and title as strings from the arguments bundle, parses the two counts and shows
 * them as a progress bar and a formatted count. The listener is optional here, and both buttons
 * dismiss before calling it if it is set.
 */
package com.app.bucktask.ui.fragdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.bucktask.R;
import com.app.bucktask.databinding.FragmentRedeemTaskBinding;
import com.app.bucktask.listener.BtnListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sheet shown on a "402" reply: the server's message and how many of the required tasks ("tp")
 * the user has completed ("tc"). The button reports onClick, closing reports onClose.
 */
public class RedeemTaskFragment extends BottomSheetDialogFragment {
    private BtnListener listener;

    public static RedeemTaskFragment newInstance(Bundle bundle, BtnListener listener) {
        RedeemTaskFragment fragment = new RedeemTaskFragment();
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentRedeemTaskBinding bind = FragmentRedeemTaskBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        // Example: tp "5" and tc "3" give a bar of max 5 filled to 3 and a text built from 3 and
        // 5; a missing or non-numeric value counts as 0.
        int tp = parse(args.getString("tp")), tc = parse(args.getString("tc"));
        bind.title.setText(args.getString("title"));
        bind.progress.setMax(tp);
        bind.progress.setProgress(tc);
        bind.count.setText(getString(R.string.tasks_completed, tc, tp));
        bind.btn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick();
        });
        bind.close.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClose();
        });
        return bind.getRoot();
    }

    /**
     * Integer.parseInt throws NumberFormatException on null as well as on bad text, so this one
     * catch covers both cases and yields 0.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
