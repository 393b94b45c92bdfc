/*
 * Serializable leaderboard payload that wraps status and message around a Data block. That block
 * holds a Config, a MySummary and the list of Leader rows.
 */
package com.app.bucktask.model;

import java.io.Serializable;
import java.util.List;

public class LeaderboardResponse implements Serializable {
    public int status;
    public String message;
    public Data data;

    public static class Data {
        public Config config;
        public MySummary my_summary;
        public List<Leader> leaders;
    }

    public static class Config {
        public int id;
        public String name;
        public String start_time;
        public String end_time;
        public int prize_pool;
        public boolean is_finalized;
        public boolean auto_pay;
        public RewardStructure reward_structure;
    }

    public static class RewardStructure {
        /**
         * fixed and buckets are typed Object, so their shape is whatever the decoder produces, and
         * callers must cast or inspect them.
         */
        public Object fixed;
        public Object buckets;
    }

    /**
     * Boxed Integer fields can stay null when a value is absent, whereas an int field would read
     * as 0.
     */
    public static class MySummary {
        public Integer my_refers;
        public Integer my_position;
        public Integer my_potential_reward;
    }
}
