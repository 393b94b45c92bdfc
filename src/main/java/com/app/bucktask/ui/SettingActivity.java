/*
 * Builds the settings screen. onCreate binds each card to an action: most cards open PageActivity
 * through openPage with a display title and a page slug, one opens a delete-account dialog, and
 * the logout card shows a confirmation alert whose LogoutListener ends the session and moves to
 * the login screen.
 */
package com.app.bucktask.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivitySettingBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.account.LoginMainActivity;
import com.app.bucktask.ui.fragdialog.DeleteAccountFragment;
import com.app.bucktask.util.Ui;

public class SettingActivity extends AppCompatActivity {
  public static final int DEFAULT_MODE = 0;

  ActivitySettingBinding bind;
  Activity activity;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    bind = ActivitySettingBinding.inflate(getLayoutInflater());
    ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), new InsetsListener(5));
    setContentView(bind.getRoot());

    // activity is kept so the click lambdas and the inner listener can use this screen as their
    // Context.
    activity=this;
    bind.tool.title.setText(getString(R.string.setting));
    bind.cvDeleteAccount.setOnClickListener(v->Ui.showDialog(activity,DeleteAccountFragment.newInstance(new Bundle())));
     bind.cvAboutus.setOnClickListener(v->openPage(getString(R.string.about_us),"about-us"));
     bind.cvPolicy.setOnClickListener(v->openPage(getString(R.string.privacy_policy),"privacy-policy"));
     bind.cvCurrency.setOnClickListener(v->openPage(getString(R.string.privacy_policy),"privacy-policy"));
     bind.cvRefund.setOnClickListener(v->openPage(getString(R.string.refund_policy),"refund-policy"));
     bind.cvMembershipPolicy.setOnClickListener(v->openPage(getString(R.string.membership_policy),"membership-policy"));
     bind.cvTaskPolicy.setOnClickListener(v->openPage(getString(R.string.task_policy),"task-policy"));
     bind.cvTerms.setOnClickListener(v->openPage(getString(R.string.task_terms_con),"terms-conditions"));
     bind.cvLogout.setOnClickListener(v->confirmLogout());

    bind.tool.back.setOnClickListener(v->onBackPressed());
  }


  /**
   * Puts title and slug into the Intent under the keys "title" and "slug", then runs Ui.startAnim
   * on this activity for the transition.
   */
  public final void openPage(String title, String slug) {
    startActivity(new Intent(activity, PageActivity.class).putExtra("title",title).putExtra("slug", slug));
    Ui.startAnim(activity);
  }

  private void confirmLogout() {
    Ui.showAlert(activity, getString(R.string.log_out),  getString(R.string.if_you_are_sure_click_delete), new LogoutListener(this));
  }

  /**
   * Only onClose does work here; onClick is left empty, so logging out happens through the alert's
   * close path.
   */
  class LogoutListener implements BtnListener {
    private final SettingActivity settingActivity;

    public LogoutListener(SettingActivity settingActivity) {
      this.settingActivity = settingActivity;
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {
      // Logout runs before the login screen starts, and finish is posted 300 ms later, so this
      // screen stays up while the new one opens.
      App.getInstance().logout();
      startActivity(new Intent(activity, LoginMainActivity.class));
      new Handler().postDelayed(() -> settingActivity.finish(), 300);
    }
  }
}
