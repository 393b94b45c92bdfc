/*
 * Paged ad list made of a success flag, the ads and a Pagination block.
 */
package com.app.bucktask.model;

import java.io.Serializable;
import java.util.List;

public class AdsResponse implements Serializable {
    public boolean success;
    public List<AdItem> data;
    public Pagination pagination;
}
