/*
 * Holds the reset screen's views and state, which its helper classes read and write directly. The
 * click listeners, reply handlers and ResendTimer use bind and activity, and PasswordUpdateResult
 * sets passSuccess. onCreate must run before any of them, because it creates bind and assigns
 * activity. showResultDialog is the handlers' shared way to report a reply.
 */
package com.app.bucktask.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityForgetPasswordBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.InsetsListener;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.Ui;

/**
 * Password reset screen with three stages shown in turn: email, OTP, then new password. The
 * server's replies (EmailCheckResult, OtpCheckResult) drive the moves between stages.
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    ActivityForgetPasswordBinding bind;
    Activity activity;
    public static final int DEFAULT_CODE = 0;

    /**
     * passSuccess is set only by PasswordUpdateResult on code "201". resentStatus is set to true
     * by ResendTimer when its countdown ends.
     */
    boolean resentStatus = false, passSuccess;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        bind = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), new InsetsListener(6));
        // Kept as a field so the reply handlers can pass this screen to LoadingDialog and Ui.
        activity = this;

        // The index tells the listener which button it serves.
        bind.btnCheckEmail.setOnClickListener(new ForgetPasswordClickListener(this, 0));
        bind.resend.setOnClickListener(new ForgetPasswordClickListener(this, 1));
        bind.signIn.setOnClickListener(new ForgetPasswordClickListener(this, 2));
        bind.btnVerifyOtp.setOnClickListener(new ForgetPasswordClickListener(this, 3));
        bind.btnUpdatePass.setOnClickListener(new ForgetPasswordClickListener(this, 4));
    }


    public final void showResultDialog(String type, String msg)
    {
        // Any type other than "error" gets the success icon.
        DialogUtils.showDialog(this, msg, null, type.equals("error") ? R.drawable.ic_oops_emoji :R.drawable.ic_success,
                1, getString(R.string.close), null,new BtnListener() {
                    @Override
                    public void onClick() {
                        // Closing the dialog leaves this screen only after a successful password
                        // update. After the email and OTP stages the user stays here.
                        if(passSuccess)
                        {
                            startActivity(new Intent(activity,LoginActivity.class));
                            Ui.animateTransition(activity);
                            // Finishing removes the reset screen, so Back from LoginActivity does
                            // not return to it.
                            finish();
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });
    }
}
