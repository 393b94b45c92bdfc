/*
 * Serializable mission entry with public fields: texts, coins as a string, boolean state flags,
 * the int counters offer_require and progress_count, a link and type labels.
 */
package com.app.bucktask.model;

import java.io.Serializable;

public class   Mission implements Serializable {
    public String id;
    public String title;
    public String subtitle;
    public String coins;
    public String icon;public boolean claimed_at;
    public boolean completed;
    public boolean is_unlocked;

    public int offer_require;
    public int progress_count;
    public String link;
    public String mission_type;
    public String task_type;


}
