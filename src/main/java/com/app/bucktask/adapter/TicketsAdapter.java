/*
 * Holds a reference to the list it is given rather than a copy, and setItems swaps that reference
 * and redraws every row. Each row is a plain TextView built in code showing one summary line, and
 * a tap hands the bound ticket itself to the listener.
 */
package com.app.bucktask.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.techappinnovation.lib.support_chat.modal.GetTicketsListResponse;

import java.util.List;

/**
 * Rows of the support ticket list: number, subject and status; a click hands the ticket on.
 */
public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(GetTicketsListResponse.TicketSummary ticket);
    }

    private List<GetTicketsListResponse.TicketSummary> items;
    private OnItemClickListener listener;

    public TicketsAdapter(List<GetTicketsListResponse.TicketSummary> items) {
        this.items = items;
    }

    public void setItems(List<GetTicketsListResponse.TicketSummary> list) {
        // The list is taken as is, not copied; null is allowed and simply yields zero rows.
        items = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in pixels, while setTextSize with a bare number is in sp.
        row.setPadding(32, 32, 32, 32);
        row.setTextSize(16);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GetTicketsListResponse.TicketSummary ticket = items.get(position);
        // For id 42, subject "Login" and status "open" the row reads "#42  Login  (open)"; a null
        // field prints as "null" through string concatenation.
        holder.text.setText("#" + ticket.id + "  " + ticket.subject + "  (" + ticket.status + ")");
        // The lambda captures the bound ticket rather than a position, so a tap reports the ticket
        // this row was last bound to; the listener is looked up at click time.
        holder.text.setOnClickListener(v -> { if (listener != null) listener.onItemClick(ticket); });
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter start with, or be set to, a null list.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView row) {
            super(row);
            text = row;
        }
    }
}
