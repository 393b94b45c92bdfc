// Stand-in for the maker's library (com.techappinnovation.lib): a promotion target country.
package com.techappinnovation.lib.req.call;

public class Country {
    /** "all" stands for every country. */
    String code;
    String name;
    /** Diamonds per view. */
    double price;

    public String getCode() { return code; }
    public String getName() { return name; }
    public double getPrice() { return price; }
}
