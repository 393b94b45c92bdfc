package com.app.bucktask.util;

/**
 * App-wide state set at run time.
 */
public class Const {
    /** The "ccs" feature: coin sounds on. */
    public static boolean isCoinSound;
    /** The ad networks were started. */
    public static boolean isAdInit;
    /** Scratch card range of coins, from the task limit reply ("min-max"). */
    public static int MIN_AMOUNT;
    /**
     * Upper end of the scratch card range; it stays 0 until the limit reply sets it.
     */
    public static int MAX_AMOUNT;
    /** The ad network the current task list asks for (AdsManager.prepareAd). */
    public static String currentAd;
}
