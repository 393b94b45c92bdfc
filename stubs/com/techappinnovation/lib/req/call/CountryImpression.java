// Stand-in for the maker's library (com.techappinnovation.lib): a country and its views, as sent to the server.
package com.techappinnovation.lib.req.call;

public class CountryImpression {
    final String code;
    final int views;

    public CountryImpression(String code, int views) {
        this.code = code;
        this.views = views;
    }
}
