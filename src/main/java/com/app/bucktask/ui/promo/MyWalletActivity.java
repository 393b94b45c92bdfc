package com.app.bucktask.ui.promo;

import com.app.bucktask.ui.DiamondStoreActivity;

/** Another name the promotion screens use for buying diamonds: the same screen. */
public class MyWalletActivity extends DiamondStoreActivity {
}
