/*
 * Chooses which buttons to show from the "type" and "skip" ints in its arguments. Update fires an
 * ACTION_VIEW intent for the link and leaves the dialog open. Skip picks the next screen by
 * whether a user token is stored, then finishes the host activity. Close finishes every activity
 * of the task's affinity.
 */
package com.app.bucktask.ui.fragdialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.app.bucktask.databinding.FragmentUpdateAlertBinding;
import com.app.bucktask.ui.MainActivity;
import com.app.bucktask.ui.account.LoginMainActivity;
import com.techappinnovation.lib.auth.User;

/**
 * The config's update notice. Type 1 offers Update (opens "up_link") and, when "skip" is 1, Skip,
 * which goes on to the main screen when signed in or to login; type 2 only shows the message, and
 * Close leaves the app.
 */
public class UpdateAlertFragment extends DialogFragment {

    public static DialogFragment newInstance(Bundle args) {
        UpdateAlertFragment fragment = new UpdateAlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentUpdateAlertBinding bind = FragmentUpdateAlertBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        // Any type other than 1 gets the message-only form.
        boolean update = args.getInt("type") == 1;
        bind.msg.setText(args.getString("msg"));
        bind.update.setVisibility(update ? View.VISIBLE : View.GONE);
        // skip matters only in the update form: type 1 with skip 0 shows Update alone, and type 2
        // shows only Close.
        bind.skip.setVisibility(update && args.getInt("skip") == 1 ? View.VISIBLE : View.GONE);
        bind.close.setVisibility(update ? View.GONE : View.VISIBLE);
        bind.update.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(args.getString("up_link")))));
        bind.skip.setOnClickListener(v -> {
            String token = User.tok(requireContext());
            // A null or empty token means nobody is signed in, so the login screen opens instead
            // of the main screen.
            startActivity(new Intent(requireActivity(), token != null && !token.isEmpty() ? MainActivity.class : LoginMainActivity.class));
            requireActivity().finish();
        });
        bind.close.setOnClickListener(v -> requireActivity().finishAffinity());
        return bind.getRoot();
    }
}
