/*
 * Serializable prize preview made of a status flag, a boxed prize pool, a list of PrizeRow entries
 * and a PrizeSummary.
 */
package com.app.bucktask.model;

import java.io.Serializable;
import java.util.List;

public class PrizePreviewResponse implements Serializable {
    public boolean status;
    public Integer prize_pool;
    public List<PrizeRow> rows;
    public PrizeSummary summary;

    /**
     * Row fields are boxed, so missing values stay null. base_remaining_before is a Long, while
     * the other numbers are Integer.
     */
    public class PrizeRow {
        public String type;
        public String range;
        public Integer count;
        public Integer total;
        public Integer percent;
        public Integer per_user;
        public Long base_remaining_before;
        public Integer leftover;
    }

    /**
     * The summary uses primitive ints, which read as 0 when a key is absent.
     */
    public class PrizeSummary {
        public int prize_pool;
        public int fixed_sum;
        public int base_remaining;
        public int totals_sum;
        public int final_remaining;
    }
}
