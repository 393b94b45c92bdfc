package com.app.bucktask.ui.promo;

/**
 * Intent keys of NavActivity: SELECTION names the screen to show.
 */
public final class AppConst {
    public static final class KEY {
        /**
         * Value the receiving screen reads to decide what to show.
         */
        public static final String SELECTION = "selection";
        public static final String BUY_DIAMOND = "buy_diamond";
    }
}
