/*
 * Inflates the hub layout and wires its seven buttons to their screens through one helper; each
 * tap starts a plain intent with no extras. Back is handled by a PromoClickListener created with
 * the value 1.
 */
package com.app.bucktask.ui.promo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityChoosePromoBinding;

/**
 * The promotion hub: one button per kind of promotion, and the user's promotions. The create and
 * edit screens come back here when they are done.
 */
public class ChoosePromoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChoosePromoBinding bind = ActivityChoosePromoBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        bind.toolbar.title.setText(R.string.promote);
        bind.toolbar.back.setOnClickListener(new PromoClickListener(this, 1));
        open(bind.videoAd, CreatePromoAdActivity.class);
        open(bind.banner, CreatePromoBannerAdActivity.class);
        open(bind.insta, CreatePromoInstaActivity.class);
        open(bind.web, CreatePromoWebActivity.class);
        open(bind.ytVideo, CreatePromoYTVideoActivity.class);
        open(bind.interAd, CreatePromoInterAdActivity.class);
        open(bind.myPromo, MyPromoActivity.class);
    }

    private void open(View button, Class<?> screen) {
        // A fresh Intent is built on each tap, and the target class is captured when the listener
        // is set, so a new button needs only one more open call in onCreate.
        button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
