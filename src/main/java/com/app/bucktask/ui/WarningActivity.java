/*
 * Shows the text from the "message" Intent extra, which SplashActivity sets on a 401 config
 * status, and closes when the close view is tapped.
 */
package com.app.bucktask.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.databinding.ActivityWarningBinding;
import com.app.bucktask.util.Ui;

public class WarningActivity extends AppCompatActivity {

    ActivityWarningBinding bind;
    Activity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityWarningBinding.inflate(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());
        activity=this;
        // If the extra is missing, no text is shown.
        bind.tvDesc.setText(getIntent().getStringExtra("message"));
        bind.close.setOnClickListener(v->activity.finish());
    }
}
