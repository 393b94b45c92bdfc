/*
 * Hosts the user's promotion list in its container and wires the buy, create and toolbar back
 * buttons to MyPromoClickListener kinds 0, 1 and 2. The fragment is added only on a fresh start.
 */
package com.app.bucktask.ui.promo;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityMyPromoBinding;

/**
 * The user's promotions (PromoFragment), with buttons to buy diamonds and to create a promotion.
 */
public class MyPromoActivity extends AppCompatActivity {
    Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyPromoBinding bind = ActivityMyPromoBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        activity = this;
        bind.toolbar.title.setText(R.string.my_promotions);
        bind.buyDiamond.setOnClickListener(new MyPromoClickListener(this, 0));
        bind.create.setOnClickListener(new MyPromoClickListener(this, 1));
        bind.toolbar.back.setOnClickListener(new MyPromoClickListener(this, 2));
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new PromoFragment()).commit();
        }
    }
}
