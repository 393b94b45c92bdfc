/*
 * Immutable serializable value that pairs a slug with a title, a subtitle and an int icon resource
 * id. All four fields are final and are set once in the constructor.
 */
package com.app.bucktask.model;

import java.io.Serializable;

public class PromotionType implements Serializable {

    private final String title;
    private final String subtitle;
    private final int iconRes;
    private final String slug;

    /**
     * Parameter order is slug, title, subtitle, iconRes, which differs from the field order, so
     * callers must follow the parameter list.
     */
    public PromotionType(String slug, String title, String subtitle, int iconRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.slug = slug;

    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }
}
