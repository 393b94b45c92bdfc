// Stand-in for the maker's library (com.techappinnovation.lib): a chosen country with its views.
package com.techappinnovation.lib.req.call;

public class CountrySelection {
    final Country country;
    int viewNeed;

    public CountrySelection(Country country, int viewNeed) {
        this.country = country;
        this.viewNeed = viewNeed;
    }

    public Country getCountry() { return country; }
    public int getViewNeed() { return viewNeed; }
    public void setViewNeed(int viewNeed) { this.viewNeed = viewNeed; }

    /** Views times the country's price, rounded up. */
    public int getTotalCost() { return (int) Math.ceil(viewNeed * country.getPrice()); }
}
