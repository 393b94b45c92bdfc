/*
 * Turns the given countries into an array of names for a standard AlertDialog item list and
 * reports the tapped entry through the listener. The list and the listener come in through the
 * constructor, not through arguments.
 */
package com.app.bucktask.ui.fragdialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.bucktask.R;
import com.app.bucktask.listener.OnCountrySelectedListener;
import com.techappinnovation.lib.req.call.Country;

import java.util.List;

/**
 * Lists the countries a promotion may target; the one tapped goes to the listener.
 */
public class CountrySelectDialogFragment extends DialogFragment {
    private final List<Country> countries;
    private final OnCountrySelectedListener listener;

    public CountrySelectDialogFragment(List<Country> countries, OnCountrySelectedListener listener) {
        this.countries = countries;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) {
            // names[i] pairs with countries.get(i), so the which index from the item click maps
            // straight back to the same Country.
            names[i] = countries.get(i).getName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.select_country)
                .setItems(names, (dialog, which) -> listener.onCountrySelected(countries.get(which)))
                .create();
    }
}
