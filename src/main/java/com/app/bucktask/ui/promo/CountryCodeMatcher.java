package com.app.bucktask.ui.promo;

import com.techappinnovation.lib.req.call.CountrySelection;

import java.util.function.Predicate;

/**
 * Matches the selection of one country code, ignoring case. The tag only tells call sites apart.
 */
public final class CountryCodeMatcher implements Predicate<CountrySelection> {
    public final String code;
    public final int tag;

    public CountryCodeMatcher(String code, int tag) {
        this.code = code;
        this.tag = tag;
    }

    @Override
    public final boolean test(CountrySelection selection) {
        return code.equalsIgnoreCase(selection.getCountry().getCode());
    }
}
