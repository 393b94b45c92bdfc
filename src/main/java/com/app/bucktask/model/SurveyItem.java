/*
 * Plain mutable record whose unlocked and completed flags start false and whose coins and minutes
 * start at 0.
 */
package com.app.bucktask.model;

public class SurveyItem {
    public boolean isUnlocked = false;
    public boolean isCompleted = false;
    public int coins = 0;

    public int timeMinutes = 0;
}
