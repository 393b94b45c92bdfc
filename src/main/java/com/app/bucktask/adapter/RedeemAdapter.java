/*
 * Binds each redeem item from the caller's list to an inflated item layout, one view type for
 * every row. Taps report only the row's position, to a listener that may be set before or after
 * binding.
 */
package com.app.bucktask.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.databinding.ItemRedeemBinding;
import com.app.bucktask.listener.OnItemClickListener;
import com.app.bucktask.model.RedeemCallback;
import com.app.bucktask.services.Webapi;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of a redeem category: image, title with amount, coin cost and a premium mark.
 */
public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.Holder> {

    private final Activity activity;
    private final List<RedeemCallback.DataItem> list;
    private OnItemClickListener listener;

    public RedeemAdapter(Activity activity, List<RedeemCallback.DataItem> list, int viewType) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemRedeemBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RedeemCallback.DataItem item = list.get(position);
        // Title and amount are joined with one space, for example title "Gift card" and amount 10
        // read "Gift card 10".
        holder.bind.title.setText(item.getTitle() + " " + item.getAmount());
        holder.bind.coin.setText(String.valueOf(item.getCoin()));
        // Only an isPremium of exactly 1 shows the mark; 0 or any other value hides it.
        holder.bind.premium.setVisibility(item.getIsPremium() == 1 ? View.VISIBLE : View.GONE);
        // The item's image field is a path appended to Webapi.IMAGES; loading through the activity
        // ties the request to that activity's lifecycle.
        Glide.with(activity).load(Webapi.IMAGES + item.getImage()).into(holder.bind.image);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still gets taps, and a
            // tap before any is set is ignored.
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemRedeemBinding bind;

        Holder(ItemRedeemBinding bind) {
            super(bind.getRoot());
            this.bind = bind;
        }
    }
}
