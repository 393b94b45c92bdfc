package com.app.bucktask.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.techappinnovation.lib.support_chat.MessageItem;

import java.util.List;

/**
 * Rows of a ticket chat: the user's messages on the right, support's on the left, each with its
 * text and its attached image.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    private final List<MessageItem> items;

    public MessageAdapter(List<MessageItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView body = new TextView(parent.getContext());
        ImageView image = new ImageView(parent.getContext());
        image.setAdjustViewBounds(true);
        image.setMaxHeight(480);
        row.addView(body);
        row.addView(image, new LinearLayout.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, body, image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageItem m = items.get(position);
        ((LinearLayout) holder.itemView).setGravity("user".equals(m.senderType) ? Gravity.END : Gravity.START);
        holder.body.setText(m.body);
        holder.body.setVisibility(m.body == null || m.body.isEmpty() ? View.GONE : View.VISIBLE);
        holder.image.setVisibility(m.mediaUrl == null ? View.GONE : View.VISIBLE);
        if (m.mediaUrl != null) Glide.with(holder.image).load(m.mediaUrl).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView body;
        final ImageView image;

        Holder(View v, TextView body, ImageView image) {
            super(v);
            this.body = body;
            this.image = image;
        }
    }
}
