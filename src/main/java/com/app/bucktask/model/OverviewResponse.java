/*
 * Serializable overview payload mapping string keys to AdItem lists, with a success flag and a
 * limit.
 */
package com.app.bucktask.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OverviewResponse implements Serializable {
    public boolean success;
    public Map<String, List<AdItem>> data;
    public int limit;
}
