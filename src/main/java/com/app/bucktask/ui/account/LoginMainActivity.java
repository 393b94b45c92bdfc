/*
 * Shows the login screen, with email and Google sign-in buttons shown according to the app's
 * enabled-feature string, and tappable policy links that open PageActivity with a slug and title.
 * Button taps go to LoginClickListener, which receives this activity and an action number.
 * showConsentDialog builds a consent dialog that back press and outside taps cannot close, and its
 * buttons route to LoginClickListener as well. startGoogleSignIn launches the Google account
 * picker, and onActivityResult sends the picker's ID token to GetAuth.login. On code 201 it
 * records the account type, logs in to OneSignal and opens MainActivity. A loading dialog stays up
 * from the picker launch until the server answers or sign-in fails.
 */
package com.app.bucktask.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityConsentBinding;
import com.app.bucktask.databinding.ActivityLoginMainBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.InsetsListener;
import com.app.bucktask.ui.MainActivity;
import com.app.bucktask.ui.PageActivity;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.techappinnovation.lib.auth.GetAuth;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;

import org.json.JSONObject;

import java.util.Objects;

import retrofit2.Call;

public class LoginMainActivity extends AppCompatActivity {

    /**
     * Consent dialog and its binding are created in showConsentDialog and are null before it runs;
     * each call replaces both.
     */
    AlertDialog consentDialog;
    ActivityConsentBinding consentBinding;
    ActivityLoginMainBinding bind;
    Activity activity;
    /**
     * Passed unchanged to GetAuth.login; onCreate sets it to null.
     */
    String nid;
    /**
     * Ties the startActivityForResult call in startGoogleSignIn to the branch in onActivityResult,
     * so the two uses must stay equal.
     */
    private static final int RC_SIGN_IN = 123;
    String loginType = "email";
    /**
     * Set true in onCreate when cs is one of the comma-separated feature flags, and left false
     * otherwise.
     */
    boolean isConsentAllow = false;

    /**
     * The back press is swallowed and never reaches super, so the back button does not close this
     * screen.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated without a parent and cast to RelativeLayout, so the layout's root must be a
        // RelativeLayout or the cast throws. Each child is looked up through requireView, which
        // throws if an id is absent.
        View root = getLayoutInflater().inflate(R.layout.activity_login_main, null, false);
        LinearLayout emailLogin = requireView(root, R.id.email_login);
        LinearLayout googleLogin = requireView(root, R.id.google_login);
        TextView tvPolicy = requireView(root, R.id.tvPolicy);
        bind = new ActivityLoginMainBinding((RelativeLayout) root, emailLogin, googleLogin, tvPolicy);
        setContentView(bind.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), new InsetsListener(7));
        activity = LoginMainActivity.this;
        nid = null;


        // gl and el are matched as substrings of the whole feature string, so a list such as gl,cs
        // shows Google login. A button whose flag is absent keeps the visibility set in the
        // layout.
        if (App.getEnabledFeatures().contains("gl")) {
            bind.googleLogin.setVisibility(View.VISIBLE);
        }

        if (App.getEnabledFeatures().contains("el")) {
            bind.emailLogin.setVisibility(View.VISIBLE);
        }

        // Unlike the checks above, cs must equal one whole comma-separated entry: gl,cs matches,
        // but csx does not.
        if (java.util.Arrays.asList(App.getEnabledFeatures().split(",")).contains("cs")) {
            isConsentAllow = true;
        }

        // The int given to LoginClickListener picks the action: 0 is the email button, 1 the Google
        // button, and 2 and 3 are the consent accept and decline buttons.
        bind.emailLogin.setOnClickListener(new LoginClickListener(this,0));
        bind.googleLogin.setOnClickListener(new LoginClickListener(this,1));

        String raw=getString(R.string.term_privacy);
        SpannableString ss=new SpannableString(raw);

        String privacy="Privacy Policy";
        String terms="Terms of Use";
        // indexOf returns -1 when the phrase is missing from the string resource, and setSpan
        // below then throws, so the text must contain both phrases exactly. For the text Read our
        // Privacy Policy, startPrivacy is 9 and endPrivacy is 9 + 14 = 23.
        int startPrivacy=raw.indexOf(privacy);
        int endPrivacy=startPrivacy+privacy.length();
        int startTerms=raw.indexOf(terms);
        int endTerms=startTerms+terms.length();

        // Each span opens PageActivity with the page slug and the title to show.
        ClickableSpan privacyClick=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(activity, PageActivity.class)
                        .putExtra("slug","privacy-policy")
                        .putExtra("title","Privacy Policy"));
            }


        };
        ClickableSpan termsClick=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(activity, PageActivity.class)
                        .putExtra("slug","terms-of-use")
                        .putExtra("title","Terms of Use"));
            }

        };


        // Each phrase gets two spans over the same range, one clickable and one for the link
        // colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        ss.setSpan(privacyClick,startPrivacy,endPrivacy,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1976D2")),
                startPrivacy,
                endPrivacy,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        ss.setSpan(termsClick,startTerms,endTerms,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1976D2")),
                startTerms,
                endTerms,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        bind.tvPolicy.setText(ss);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links would
        // only be drawn. The transparent highlight keeps a tapped link from showing a selection
        // background.
        bind.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        bind.tvPolicy.setHighlightColor(Color.TRANSPARENT);


    }

    // Looks up a view of an inflated layout, failing with the resource name of a missing one
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * Builds a fresh consent view and dialog on every call. Views are bound through requireView,
     * so a missing id throws before any dialog exists.
     */
    public final void showConsentDialog() {

        View view = getLayoutInflater()
                .inflate(R.layout.activity_consent, null, false);

        MaterialButton btnAccept = requireView(view, R.id.btnAccept);
        MaterialButton btnDecline = requireView(view, R.id.btnDecline);
        LinearLayout buttonBar = requireView(view, R.id.buttonBar);
        TextView deviceDetail = requireView(view, R.id.device_detail);
        TextView footerNote = requireView(view, R.id.footer_note);
        TextView personalDetail = requireView(view, R.id.personal_detail);
        CoordinatorLayout root = (CoordinatorLayout) view;
        NestedScrollView scroll = requireView(view, R.id.scroll);
        TextView subtitle = requireView(view, R.id.subtitle);
        TextView title = requireView(view, R.id.title);
        TextView useDetail = requireView(view, R.id.use_detail);
        consentBinding = new ActivityConsentBinding(root, btnAccept, btnDecline, buttonBar, deviceDetail,
                footerNote, personalDetail, root, scroll, subtitle, title, useDetail);

        consentDialog = new AlertDialog.Builder(activity)
                .setView(consentBinding.getRoot())
                .create();

        // requireNonNull throws if the dialog has no window. The transparent background leaves
        // only the inflated layout's own drawing visible.
        Objects.requireNonNull(consentDialog.getWindow())
                .setBackgroundDrawableResource(R.color.transparent);

        // With both set to false, back press and outside taps cannot close the dialog, so it goes
        // away only when code dismisses it.
        consentDialog.setCanceledOnTouchOutside(false);
        consentDialog.setCancelable(false);

        Window window = consentDialog.getWindow();
        if (window != null) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setNavigationBarColor to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(
                    ContextCompat.getColor(activity, R.color.colorPrimaryDark)
            );
        }

        consentDialog.show();

        consentBinding.btnAccept.setOnClickListener(new LoginClickListener(this,2));
        consentBinding.btnDecline.setOnClickListener(new LoginClickListener(this,3));

        // Footer clickable links
        String fullText = getString(R.string.consent_footer);
        SpannableString spannable = new SpannableString(fullText);

        // The same -1 rule as in onCreate applies here: consent_footer must contain both Terms &
        // Conditions and Privacy Policy, or setSpan throws. The Terms & Conditions phrase opens
        // the terms-of-use page.
        int termsStart = fullText.indexOf("Terms & Conditions");
        int termsEnd = termsStart + "Terms & Conditions".length();

        int privacyStart = fullText.indexOf("Privacy Policy");
        int privacyEnd = privacyStart + "Privacy Policy".length();

        ClickableSpan privacyClick=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(activity, PageActivity.class)
                        .putExtra("slug","privacy-policy")
                        .putExtra("title","Privacy Policy"));
            }


        };

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(activity, PageActivity.class)
                        .putExtra("slug","terms-of-use")
                        .putExtra("title","Terms of Use"));
            }
        }, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1976D2")),
                termsStart,
                termsEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannable.setSpan(privacyClick, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1976D2")),
                privacyStart,
                privacyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        consentBinding.footerNote.setText(spannable);
        // Unlike tvPolicy, no highlight colour is set here, so a tapped footer link uses the
        // default highlight.
        consentBinding.footerNote.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Shows the loading dialog before launching the picker, and each branch of onActivityResult
     * for RC_SIGN_IN dismisses it. Requesting an ID token with the server client id is what makes
     * account.getIdToken() return a token to send to the server.
     */
    public final void startGoogleSignIn()
    {
        LoadingDialog.show(activity, null);
        GoogleSignInOptions gOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.g_server_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient gClient = GoogleSignIn.getClient(activity, gOptions);
        Intent signInIntent = gClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled or failed picker surfaces as the ApiException
        // thrown by getResult and is handled in the catch below.
        if (requestCode == RC_SIGN_IN)
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    // The plain loader is replaced by one showing the verifying message while the
                    // server call runs.
                    LoadingDialog.dismiss(activity);
                    String idToken = account.getIdToken();
                    LoadingDialog.showWithMessage(activity, getString(R.string.verifying));
                    // Login type G and the ID token go to GetAuth.login together with nid and the
                    // shared preferences. The outcome arrives in onSuccess or onFailure.
                    GetAuth.login(activity, "G", idToken, null, nid, App.getPrefManager().getSharedPref(), new onServerResponse() {
                        @Override
                        public void onSuccess(String code, String message, JSONObject rootObj) {
                            LoadingDialog.dismiss(activity);

                            // With a null code or message, the loader is dismissed and nothing
                            // else happens.
                            if (code != null && message != null) {
                                try {

                                    // Only 201 counts as success: the account type is saved as
                                    // google, OneSignal logs in with the stored user id, and
                                    // MainActivity opens. Any other code shows the server message
                                    // in an alert.
                                    if (code.equals("201"))
                                    {
                                        App.getPrefManager().setString("ac_type", "google");
                                        com.onesignal.OneSignal.login(User.getUserId(activity));
                                        startActivity(new Intent(activity, MainActivity.class));
                                        Ui.animateTransition(activity);
                                        // DelayedNavigator is given action 2 and runs 2000 ms
                                        // after MainActivity starts. The no-argument Handler uses
                                        // the looper of the thread running this callback.
                                        new Handler().postDelayed(new DelayedNavigator(activity,2), 2000);
                                    } else
                                        showAlertDialog(message);

                                } catch (Exception e) {
                                    Ui.showToast(activity, Utility.apiResponseError(e));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<DefResponse> call, Throwable t, String errorMessage) {

                            Ui.showToast(activity, Utility.apiResponseError(t));
                            LoadingDialog.dismiss(activity);
                        }
                    });
                } else {
                    LoadingDialog.dismiss(activity);
                }
            } catch (ApiException e) {
                LoadingDialog.dismiss(activity);
                // The status code from the ApiException is shown as-is in a long toast.
                Toast.makeText(activity, "LoginError : " + e.getStatusCode(), Toast.LENGTH_LONG).show();
            }
        }
        // super runs for every request code, after the sign-in branch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the message in an AlertFragment tagged my_dialog, with the message paired with the key
     * title. Both listener callbacks are empty, and setCancelable(false) keeps back press and
     * outside taps from closing the fragment.
     */
    public final void showAlertDialog(String message)
    {
        DialogFragment dialogFragment = AlertFragment.newInstance(
                androidx.media3.datasource.cache.MultiCallback.bundleOf("title", message),
                new BtnListener() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onClick() {

                    }
                }
        );


        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "my_dialog");
    }

}
