/*
 * Serializable leaderboard header: id, name, type, prize pool, start and end times, and toolbar
 * name.
 */
package com.app.bucktask.model;

import java.io.Serializable;

public class LeaderboardSummary implements Serializable {
    public int id;
    public String name;
    public String type;
    public int prize_pool;
    public String start_time;
    public String end_time;
    public String toolbar_name;
}
