/*
 * Keeps its own copy of the FAQ rows, so later changes to a list handed in do not reach the
 * screen. setItems replaces the whole copy and redraws every row, and addItems appends a further
 * page and announces only the new range. A tap reads the row's item back from that copy by the
 * holder's current position.
 */
package com.app.bucktask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.databinding.ItemFaqBinding;
import com.app.bucktask.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the FAQ list: title and excerpt. A tap hands the row's position and item to the
 * listener.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.Holder> {

    public interface OnFaqClickListener {
        void onFaqClick(int position, ApiResponse.FaqListItem item);
    }

    private final Context context;
    private final OnFaqClickListener listener;
    private final List<ApiResponse.FaqListItem> items = new ArrayList<>();

    public FaqAdapter(Context context, OnFaqClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<ApiResponse.FaqListItem> list) {
        // Clearing first makes this a full replacement; an empty list leaves the adapter with no
        // rows.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<ApiResponse.FaqListItem> list) {
        // The old size is where the new page begins: with 10 rows and a page of 5, positions 10 to
        // 14 are announced as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemFaqBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ApiResponse.FaqListItem item = items.get(position);
        holder.bind.title.setText(item.title);
        holder.bind.excerpt.setText(item.excerpt);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so a row that
            // has moved since binding still reports its present index and the item now at it.
            int clicked = holder.getBindingAdapterPosition();
            listener.onFaqClick(clicked, items.get(clicked));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemFaqBinding bind;

        Holder(ItemFaqBinding bind) {
            super(bind.getRoot());
            this.bind = bind;
        }
    }
}
