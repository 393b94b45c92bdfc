/*
 * newInstance packs the title, the Lottie raw resource id, the message and the button label into
 * the arguments bundle. onCreateView reads them back to fill the sheet and start the animation.
 * The listener is a field beside the bundle. The button dismisses and reports onClick. A back
 * press or a tap outside cancels the sheet, and the onCancel override turns that into onClose.
 */
package com.app.bucktask.ui.fragdialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.app.bucktask.databinding.FragmentBonusBinding;
import com.app.bucktask.listener.BtnListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of a welcome bonus: a Lottie animation, the title, the message and one button. The
 * button calls onClick after dismissing; closing the sheet any other way calls onClose.
 */
public class BonusFragment extends BottomSheetDialogFragment {

    BtnListener listener;

    public static BonusFragment newInstance(String title, @RawRes int anim, String message, String btnName, BtnListener listener) {
        BonusFragment fragment = new BonusFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("anim", anim);
        args.putString("msg", message);
        args.putString("btn", btnName);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBonusBinding bind = FragmentBonusBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        // anim must be a valid raw resource id; getInt returns 0 when the key is absent.
        bind.anim.setAnimation(args.getInt("anim"));
        bind.anim.playAnimation();
        bind.title.setText(args.getString("title"));
        bind.msg.setText(args.getString("msg"));
        bind.btn.setText(args.getString("btn"));
        bind.btn.setOnClickListener(v -> {
            // dismiss does not pass through onCancel, so the button reports only onClick and not
            // onClose as well.
            dismiss();
            listener.onClick();
        });
        return bind.getRoot();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onClose();
    }
}
