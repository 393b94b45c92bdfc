/*
 * Shows a confirmation whose delete button sends the stored user token to the deleteAccount
 * endpoint through the shared Retrofit bridge. RequestCallback turns the reply into onSuccess or
 * onFailure. Success with "201" runs the app's logout and restarts the app at LoginMainActivity.
 * Any other outcome re-enables the button and toasts the message.
 */
package com.app.bucktask.ui.fragdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.bucktask.App;
import com.app.bucktask.databinding.FragmentDeleteAccountBinding;
import com.app.bucktask.services.Request;
import com.app.bucktask.ui.account.LoginMainActivity;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.req.call.RequestCallback;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Asks before deleting the account. The server deletes it; on "201" the app signs out and opens
 * the login screen as a new task.
 */
public class DeleteAccountFragment extends DialogFragment {

    public static DialogFragment newInstance(Bundle bundle) {
        DeleteAccountFragment fragment = new DeleteAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDeleteAccountBinding bind = FragmentDeleteAccountBinding.inflate(inflater, container, false);
        bind.cancel.setOnClickListener(v -> dismiss());
        bind.delete.setOnClickListener(v -> {
            // Disabled while the request runs so repeated taps send one delete; each path other
            // than "201" turns it back on.
            bind.delete.setEnabled(false);
            Api.bridge().create(Request.class).deleteAccount(User.tok(requireContext())).enqueue(new RequestCallback(new onServerResponse() {
                @Override
                public void onSuccess(String flag, String message, JSONObject jsonObject) {
                    // The reply can arrive after the dialog has been removed, and requireContext
                    // would then throw IllegalStateException.
                    if (!isAdded()) return;
                    if (flag.equals("201")) {
                        // logout runs before the new task starts, so the login screen opens after
                        // it has finished.
                        App.getInstance().logout();
                        // NEW_TASK and CLEAR_TASK drop every screen of the signed-in app from the
                        // back stack.
                        startActivity(new Intent(requireContext(), LoginMainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        dismiss();
                    } else {
                        bind.delete.setEnabled(true);
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DefResponse> call, Throwable t, String message) {
                    if (!isAdded()) return;
                    bind.delete.setEnabled(true);
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                }
            }));
        });
        return bind.getRoot();
    }
}
