/*
 * Serializable display settings for one button: texts, icon, colors, button label, action and url,
 * held in private fields with final getters. Because there is no @SerializedName here, a
 * name-based decoder would need JSON keys identical to these snake_case field names.
 */
package com.app.bucktask.model;

import java.io.Serializable;

public class HomeButton implements Serializable {

    /**
     * id is private and has no getter, so nothing outside this class can read it.
     */
    private int id;
    private String title;
    private String subtitle;
    private String icon;
    private String background_color;
    private String text_color;
    private String btn_text_color;
    private String btn_color;
    /**
     * btn_background is an int, unlike the string color fields around it, so getBtnBackground
     * returns a number rather than a color string.
     */
    private int btn_background;
    private String btn_name;
    private String btn_action;
    private String url;

    public HomeButton() {}

    // Getters
    public final String getTitle() { return title; }
    public final String getSubtitle() { return subtitle; }
    public final String getIcon() { return icon; }
    public final String getBackgroundColor() { return background_color; }
    public final String getTextColor() { return text_color; }
    public final String getBtnTextColor() { return btn_text_color; }
    public final String getBtnColor() { return btn_color; }
    public final int getBtnBackground() { return btn_background; }
    public final String getBtnName() { return btn_name; }
    public final String getBtnAction() { return btn_action; }
    public final String getUrl() { return url; }


}
