/*
 * Serializable leaderboard row with position, user id, name, profile, refers and sub counts,
 * country and potential_reward.
 */
package com.app.bucktask.model;

import java.io.Serializable;

public class Leader implements Serializable {
    public int position;
    public int user_id;
    public String name;
    public String profile;
    public int refers;
    public int sub;
    public String country;
    public int potential_reward;
}
