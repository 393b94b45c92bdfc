/*
 * One section of a home layout as decoded from JSON: a title, type and theme codes, ordering and
 * visibility values, a raw data string and a list of HomeButton entries. id, row_order and
 * editable are private and have no getters, so only the other fields can be read from outside.
 */
package com.app.bucktask.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCategory {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("cat_type")
    private String cat_type;

    @SerializedName("cat_theme")
    private int cat_theme;

    @SerializedName("row_order")
    private int row_order;

    /**
     * hide_title is an int rather than a boolean, so callers compare getHideTitle against numbers.
     */
    @SerializedName("hide_title")
    private int hide_title;

    @SerializedName("view_mode")
    private int view_mode;

    /**
     * data stays an undecoded string, whereas buttons is decoded into HomeButton objects.
     */
    @SerializedName("data")
    private String data;

    @SerializedName("buttons")
    private List<HomeButton> buttons;

    @SerializedName("editable")
    private int editable;

    public HomeCategory() {}

    // Getters
    public final String getTitle() { return title; }
    public final String getCatType() { return cat_type; }
    public final int getCatTheme() { return cat_theme; }
    public final int getViewMode() { return view_mode; }
    public final int getHideTitle() { return hide_title; }
    public final String getData() { return data; }
    public final List<HomeButton> getButtons() { return buttons; }
}
