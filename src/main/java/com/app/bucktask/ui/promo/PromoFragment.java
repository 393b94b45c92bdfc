/*
 * Shows every promotion the AdsViewModel loads, flattened from its grouped map into one list. Each
 * emission of the overview data builds a fresh adapter and toggles the empty view. Rows pass the
 * ad's id, title, description and url as extras to the report screen, and to an editor chosen by
 * the ad's format.
 */
package com.app.bucktask.ui.promo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.R;
import com.app.bucktask.databinding.FragmentPromoBinding;
import com.app.bucktask.databinding.ItemPromoBinding;
import com.app.bucktask.model.AdItem;
import com.app.bucktask.model.AdsViewModel;
import com.app.bucktask.ui.promo.edit.EditPromoWebActivity;
import com.app.bucktask.ui.promo.edit.EditPromoYTVideoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's promotions from the server. Each row opens its report; web and YouTube promotions
 * also open their editor.
 */
public class PromoFragment extends Fragment {
    FragmentPromoBinding bind;
    Context activity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentPromoBinding.inflate(inflater, container, false);
        // The context is kept for the layout manager and for intents opened from rows.
        activity = getContext();
        return bind.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        bind.rv.setLayoutManager(new LinearLayoutManager(activity));
        bind.noResultView.setOnClickListener(new PromoClickListener(this, 0));
        // The ViewModel is scoped to this fragment; observing with the view lifecycle stops
        // updates once the view is destroyed.
        AdsViewModel model = new ViewModelProvider(this).get(AdsViewModel.class);
        model.getOverviewLiveData().observe(getViewLifecycleOwner(), data -> {
            List<AdItem> ads = new ArrayList<>();
            // Groups are joined in the map's iteration order; e.g. groups of 2 and 3 ads give 5
            // rows.
            for (List<AdItem> group : ((Map<String, List<AdItem>>) data).values()) {
                ads.addAll(group);
            }
            // The empty view shows only when no group held an ad.
            bind.noResultView.setVisibility(ads.isEmpty() ? View.VISIBLE : View.GONE);
            bind.rv.setAdapter(new Adapter(ads));
        });
        // The load starts after the observer is set, and its result arrives through the LiveData.
        model.loadOverview(requireActivity());
    }

    private void open(Class<?> screen, AdItem ad) {
        // cta_desc is passed as "subtitle"; PromoReportActivity reads "id" and "title".
        startActivity(new Intent(activity, screen).putExtra("id", ad.ad_id).putExtra("title", ad.title)
                .putExtra("subtitle", ad.cta_desc).putExtra("url", ad.url));
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<AdItem> ads;

        Adapter(List<AdItem> ads) {
            this.ads = ads;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemPromoBinding row = ItemPromoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(row.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row binding is rebuilt from the holder's view on each bind, since the anonymous
            // holder keeps no binding.
            ItemPromoBinding row = ItemPromoBinding.bind(holder.itemView);
            AdItem ad = ads.get(position);
            String format = ad.getFormat();
            row.title.setText(ad.title);
            // The info line fills promo_info with the format, total and target impressions and the
            // amount paid.
            row.info.setText(getString(R.string.promo_info, format, ad.total_impression, ad.target_impression, ad.amount_paid));
            // Only "web" and "yt_vid" have editors; any other format hides the edit button, so its
            // listener is never reached.
            Class<?> editor = "web".equals(format) ? EditPromoWebActivity.class : "yt_vid".equals(format) ? EditPromoYTVideoActivity.class : null;
            row.edit.setVisibility(editor == null ? View.GONE : View.VISIBLE);
            row.edit.setOnClickListener(v -> open(editor, ad));
            row.report.setOnClickListener(v -> open(PromoReportActivity.class, ad));
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }
    }
}
