package com.app.bucktask.ui.promo;

import com.app.bucktask.ui.DiamondStoreActivity;

/**
 * Opened with AppConst.KEY.SELECTION = AppConst.KEY.BUY_DIAMOND, the only selection the app sends:
 * the buying-diamonds screen.
 */
public class NavActivity extends DiamondStoreActivity {
}
