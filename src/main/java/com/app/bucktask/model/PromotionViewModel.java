/*
 * ViewModel holding a private selected-type LiveData that starts as "All" and a private LiveData
 * of AdItem lists, with no accessor for either.
 */
package com.app.bucktask.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.Serializable;
import java.util.List;

public class PromotionViewModel extends ViewModel implements Serializable {

    private final MutableLiveData<String> selectedType = new MutableLiveData<>("All");
    private final MutableLiveData<List<AdItem>> allAds = new MutableLiveData<>();
}
