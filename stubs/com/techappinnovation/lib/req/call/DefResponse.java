// Stand-in for the maker's library (com.techappinnovation.lib): the server's generic reply.
package com.techappinnovation.lib.req.call;

public class DefResponse {
    String status;
    String message;
    String balance;
    String diamond;
    String file;
    String ads;
    int interval;
    int ad_interval;
    int limit;
    int total;
    String scratch_coin;
    /** The reply's JSON as received (set by the library's converter). */
    public transient String raw;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public String getBalance() { return balance; }
    public String getDiamond() { return diamond; }
    public String getFile() { return file; }
    public String getAds() { return ads; }
    public int getInterval() { return interval; }
    public int getAdInterval() { return ad_interval; }
    public int getLimit() { return limit; }
    public int getTotal() { return total; }
    public String getScratch_coin() { return scratch_coin; }
}
