/*
 * Binds every task type with the same item layout. The type given at construction chooses the info
 * text for all rows alike, and taps report the row position to a listener that may be set at any
 * time.
 */
package com.app.bucktask.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.databinding.ItemTaskBinding;
import com.app.bucktask.listener.OnItemClickListener;
import com.app.bucktask.model.TaskCallback;
import com.app.bucktask.util.Ui;

import java.util.List;

/**
 * Rows of a task list. Type 0 (videos), 1 (websites) and 2 (games) show the coins and the
 * required time; 3 (daily offers) shows the coins only.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.Holder> {

    private final Activity activity;
    private final List<TaskCallback.DataItem> list;
    private final int type;
    private OnItemClickListener listener;

    public TaskAdapter(Activity activity, List<TaskCallback.DataItem> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemTaskBinding.inflate(activity.getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TaskCallback.DataItem item = list.get(position);
        holder.bind.title.setText(item.getTitle());
        // Type 3 shows the coin value alone; any other type adds a middle dot and the time
        // narrowed to int and formatted by Ui.formatTime.
        holder.bind.info.setText(type == 3 ? item.getCoin() : item.getCoin() + " · " + Ui.formatTime((int) item.getTime()));
        holder.itemView.setOnClickListener(v -> {
            // Position is taken when the tap happens, so it reflects any moves since binding; with
            // no listener set the tap does nothing.
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemTaskBinding bind;

        Holder(ItemTaskBinding bind) {
            super(bind.getRoot());
            this.bind = bind;
        }
    }
}
