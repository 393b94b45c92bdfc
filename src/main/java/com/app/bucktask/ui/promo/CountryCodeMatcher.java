/*
 * Predicate for stream searches over country selections: true when a selection's country code
 * equals the given code regardless of letter case, so "us" matches "US".
 */
package com.app.bucktask.ui.promo;

import com.techappinnovation.lib.req.call.CountrySelection;

import java.util.function.Predicate;

/**
 * Matches the selection of one country code, ignoring case.
 */
public final class CountryCodeMatcher implements Predicate<CountrySelection> {
    public final String code;

    public CountryCodeMatcher(String code) {
        this.code = code;
    }

    @Override
    public final boolean test(CountrySelection selection) {
        return code.equalsIgnoreCase(selection.getCountry().getCode());
    }
}
