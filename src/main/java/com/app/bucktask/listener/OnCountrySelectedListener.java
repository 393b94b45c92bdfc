/*
 * Single callback that hands the implementer the Country value that was chosen.
 */
package com.app.bucktask.listener;

import com.techappinnovation.lib.req.call.Country;

public interface OnCountrySelectedListener {
    void onCountrySelected(Country country);
}
