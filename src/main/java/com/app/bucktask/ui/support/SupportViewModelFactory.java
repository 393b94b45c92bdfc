/*
 * Builds SupportViewModel instances with the token passed in. The activities hand this factory to
 * ViewModelProvider, which calls create only when no instance is stored yet for that owner.
 */
package com.app.bucktask.ui.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.techappinnovation.lib.support_chat.SupportViewModel;

public class SupportViewModelFactory implements ViewModelProvider.Factory {
    private String token;
    public SupportViewModelFactory(String token) { this.token = token; }

    @Override
    public final @NonNull <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check passes for SupportViewModel or any of its supertypes; any other class throws.
        if (modelClass.isAssignableFrom(SupportViewModel.class)) {
            return (T) new SupportViewModel(token);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
