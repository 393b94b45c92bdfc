/*
 * ViewModel that exposes a live map of ad lists keyed by string, and loads it by handing that same
 * LiveData instance to an AdsRepository.
 */
package com.app.bucktask.model;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.bucktask.ui.promo.AdsRepository;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AdsViewModel extends ViewModel implements Serializable {

    private final MutableLiveData<Map<String, List<AdItem>>> overviewLiveData = new MutableLiveData<>();
    private final AdsRepository repository = new AdsRepository();
    private final MutableLiveData<List<AdItem>> adsLiveData = new MutableLiveData<>();

    public final MutableLiveData getOverviewLiveData() {
        return this.overviewLiveData;
    }

    /**
     * Passes the field itself, so whatever the repository sets on it reaches observers registered
     * through getOverviewLiveData.
     */
    public final void loadOverview(FragmentActivity activity) {
        this.repository.loadOverview(activity, this.overviewLiveData);
    }
}
