/*
 * Serializable page metadata: current page, page size, total, last page, more-pages flag.
 */
package com.app.bucktask.model;

import java.io.Serializable;

public class Pagination implements Serializable {
    public int current_page;
    public int per_page;
    public int total;
    public int last_page;
    public boolean has_more_pages;
}
