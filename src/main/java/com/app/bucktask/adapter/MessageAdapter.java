/*
 * Builds each chat row in code rather than from a layout: a vertical LinearLayout holding a text
 * view above an image view. The side a row sits on is chosen per message at bind time. The list is
 * the caller's own and is read directly, so changes to it show once the caller notifies the
 * adapter.
 */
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
        // setPadding takes raw pixels, as do the 480 width and maximum height below.
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView body = new TextView(parent.getContext());
        ImageView image = new ImageView(parent.getContext());
        // An ImageView applies setMaxHeight only when adjustViewBounds is on, which also keeps the
        // picture's aspect ratio within the 480-pixel box.
        image.setAdjustViewBounds(true);
        image.setMaxHeight(480);
        row.addView(body);
        row.addView(image, new LinearLayout.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, body, image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageItem message = items.get(position);
        ((LinearLayout) holder.itemView).setGravity("user".equals(message.senderType) ? Gravity.END : Gravity.START);
        holder.body.setText(message.body);
        // A null or empty body hides the text view, so an image-only message has no blank line
        // above its picture.
        holder.body.setVisibility(message.body == null || message.body.isEmpty() ? View.GONE : View.VISIBLE);
        // Visibility is set both ways on every bind, because a recycled row still carries the
        // previous message's state.
        holder.image.setVisibility(message.mediaUrl == null ? View.GONE : View.VISIBLE);
        if (message.mediaUrl != null) Glide.with(holder.image).load(message.mediaUrl).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView body;
        final ImageView image;

        Holder(View row, TextView body, ImageView image) {
            super(row);
            this.body = body;
            this.image = image;
        }
    }
}
