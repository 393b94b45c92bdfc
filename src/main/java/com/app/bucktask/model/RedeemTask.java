/*
 * Serializable pair of an int icon and a title, set in the constructor and read through getters,
 * with no setters.
 */
package com.app.bucktask.model;

import java.io.Serializable;

public class RedeemTask implements Serializable {

    int icon;
    String title;

    public RedeemTask(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public final int getIcon() {
        return this.icon;
    }


    public final String getTitle() {
        return this.title;
    }
}
