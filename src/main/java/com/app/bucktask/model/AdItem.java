/*
 * Flat, serializable record of one ad entry whose public fields hold its content, delivery
 * settings and counters, plus one derived value that picks which format label to show.
 */
package com.app.bucktask.model;

import java.io.Serializable;

public class AdItem implements Serializable {
    public int id;
    public String ad_id;
    public String title;
    public String media;
    public String url;
    public String cta_text;
    public String cta_desc;
    public String created_at;
    public String updated_at;

    public String task_format;
    public String ad_format;
    public int status;
    public String remark;
    public int amount_paid;
    public int view_duration;
    public int all_country;
    public String asset;
    public String started_at;
    public int target_impression;
    public int total_impression;
    public int ad_click;

    /**
     * task_format wins whenever it is non-null, even if empty, while ad_format is used only when
     * non-empty. Example: task_format null and ad_format "" yields "unknown".
     */
    public final String getFormat() {
        if (task_format != null) return task_format;
        if (ad_format != null && !ad_format.isEmpty()) return ad_format;
        return "unknown";
    }
}
