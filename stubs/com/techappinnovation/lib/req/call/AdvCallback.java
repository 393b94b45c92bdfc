// Stand-in for the maker's library (com.techappinnovation.lib): the promotion countries reply.
package com.techappinnovation.lib.req.call;

import java.util.List;

public class AdvCallback {
    List<Country> countries;
    /** Charge per extra minute of watch time. */
    int coin;

    public List<Country> getCountries() { return countries; }
    public int getCoin() { return coin; }
}
