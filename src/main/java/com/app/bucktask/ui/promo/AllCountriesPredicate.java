package com.app.bucktask.ui.promo;

import com.techappinnovation.lib.req.call.CountrySelection;

import java.util.function.Predicate;

/**
 * Matches the "all countries" selection (code "all", in any case).
 */
public final class AllCountriesPredicate implements Predicate<CountrySelection> {
    @Override
    public final boolean test(CountrySelection selection) {
        // The literal is on the left, so a null country code gives false. The selection and its
        // country must not be null.
        return "all".equalsIgnoreCase(selection.getCountry().getCode());
    }
}
