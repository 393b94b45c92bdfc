package com.app.bucktask.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.bucktask.App;
import com.app.bucktask.databinding.ActivityLeaderboardBinding;
import com.techappinnovation.lib.widgets.AppCompactActivity;

public class LeaderboardActivity extends AppCompactActivity {

    public static final int NO_VALUE = 0;

    ActivityLeaderboardBinding bind;
    Activity activity;

    @Override
    public final void onBackPressed() {
        // The back ad is shown first, and the default back handling runs only from its completion
        // callback.
        App.getInstance(activity).showBackAd(activity, () -> super.onBackPressed());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        bind = ActivityLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());


        // The root is padded by the system bar insets because edge-to-edge drawing is enabled
        // above.
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), (v, insets) -> {
            Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom);
            return insets;
        });

        activity = this;

        // Disable swipe
        bind.viewPager.setUserInputEnabled(false);
    }



}
