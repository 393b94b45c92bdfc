package com.app.bucktask.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityDiamondStoreBinding;

/**
 * Buying diamonds: shows the diamond and coin balances the app holds. The app has no purchase
 * flow, so nothing can be bought here.
 */
public class DiamondStoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDiamondStoreBinding bind = ActivityDiamondStoreBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        bind.toolbar.title.setText(R.string.buy_diamonds);
        bind.toolbar.back.setOnClickListener(v -> finish());
        bind.diamonds.setText(getString(R.string.diamond_balance, App.getInstance().getDiamond()));
        // The coin balance is the "balance" preference as stored, shown as "0" when it is missing;
        // nothing here asks the server for a fresh value.
        bind.coins.setText(getString(R.string.coin_balance, App.getInstance().getSharedPref().getString("balance", "0")));
    }
}
