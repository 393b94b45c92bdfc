/*
 * Builds the sign-in form with view binding and edge-to-edge drawing, then sends the trimmed
 * e-mail and the untrimmed password to GetAuth.login with the app's shared preferences. A loading
 * dialog covers the request, and both callbacks dismiss it first. On code "201" the screen stores
 * the account type, logs the push SDK in with the user id and restarts the task at MainActivity.
 * Other codes show the server message in AlertFragment, and a transport failure becomes a toast.
 */
package com.app.bucktask.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityLoginBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.InsetsListener;
import com.app.bucktask.ui.MainActivity;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.auth.GetAuth;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * E-mail sign-in: the e-mail and password go to GetAuth.login; "201" opens the main screen, any
 * other answer shows the server's message. Links to the password reset.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate; the click lambdas and the server callbacks read it only after that.
     */
    ActivityLoginBinding bind;
    /**
     * Holds the activity so the anonymous callback classes can pass a Context without writing
     * LoginActivity.this.
     */
    Activity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        bind = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), new InsetsListener(8));
        activity = this;

        bind.login.setOnClickListener(v -> login());
        bind.forgot.setOnClickListener(v -> {
            startActivity(new Intent(activity, ForgetPasswordActivity.class));
            Ui.animateTransition(activity);
        });
    }

    private void login() {
        LoadingDialog.showWithMessage(activity, getString(R.string.verifying));
        // The password is not trimmed, so leading or trailing spaces count as part of it; "E" and
        // the null argument go to the library unchanged.
        GetAuth.login(activity, "E", bind.email.getText().toString().trim(), bind.password.getText().toString(),
                null, App.getPrefManager().getSharedPref(), new onServerResponse() {
                    @Override
                    public void onSuccess(String code, String message, JSONObject rootObj) {
                        LoadingDialog.dismiss(activity);
                        // Only "201" counts as signed in; every other code, including other 2xx
                        // codes, falls to the message branch.
                        if ("201".equals(code)) {
                            // Stored as "email", the same word LoginClickListener uses as
                            // loginType for this path.
                            App.getPrefManager().setString("ac_type", "email");
                            com.onesignal.OneSignal.login(User.getUserId(activity));
                            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the
                            // main screen cannot return to the login screens.
                            startActivity(new Intent(activity, MainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            Ui.animateTransition(activity);
                            finish();
                        } else if (message != null) {
                            Bundle args = new Bundle();
                            args.putString("title", message);
                            // Both listener methods are empty: the alert only informs, and the
                            // form stays ready for another try.
                            DialogFragment alert = AlertFragment.newInstance(args, new BtnListener() {
                                @Override
                                public void onClick() {
                                }

                                @Override
                                public void onClose() {
                                }
                            });
                            alert.show(getSupportFragmentManager(), "my_dialog");
                        }
                    }

                    @Override
                    public void onFailure(Call<DefResponse> call, Throwable t, String errorMessage) {
                        LoadingDialog.dismiss(activity);
                        // errorMessage is not used; the toast text comes from the throwable
                        // through Utility.apiResponseError.
                        Ui.showToast(activity, Utility.apiResponseError(t));
                    }
                });
    }
}
