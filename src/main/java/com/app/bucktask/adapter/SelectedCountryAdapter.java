package com.app.bucktask.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.databinding.ItemSelectedCountryBinding;
import com.techappinnovation.lib.req.call.CountrySelection;

import java.math.BigDecimal;
import java.util.List;

/**
 * The countries chosen for a promotion, each with the number of views wanted and their cost. The
 * list is the screen's own: rows edit and remove its entries in place.
 */
public class SelectedCountryAdapter extends RecyclerView.Adapter<SelectedCountryAdapter.Holder> {

    /**
     * The screens name the same two events differently, so each name is here with an empty body
     * and a screen overrides the pair it uses. A removed row is reported under both removal names;
     * any other change of the selections (views edited, list emptied) under every change name.
     */
    public interface OnRemoveListener {
        default void onRemove(CountrySelection selection) {
        }

        default void onItemRemoved(CountrySelection selection) {
        }

        default void onChange() {
        }

        default void onChanged() {
        }

        default void onClearAll() {
        }

        default void onAllRemoved() {
        }

        default void onListCleared() {
        }
    }

    private final List<CountrySelection> items;
    private final OnRemoveListener listener;

    public SelectedCountryAdapter(List<CountrySelection> items, OnRemoveListener listener) {
        // The screen's list itself is kept. Removals and edits here change the caller's data.
        this.items = items;
        this.listener = listener;
    }

    /**
     * Each change name is called in turn, so whichever pair a screen overrides gets called.
     */
    private void changed() {
        listener.onChange();
        listener.onChanged();
        listener.onClearAll();
        listener.onAllRemoved();
        listener.onListCleared();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemSelectedCountryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountrySelection selection = items.get(position);
        holder.bind.name.setText(selection.getCountry().getName());
        // stripTrailingZeros with toPlainString turns 2.50 into "2.5" and 100.0 into "100", not
        // "1E+2".
        holder.bind.price.setText(BigDecimal.valueOf(selection.getCountry().getPrice()).stripTrailingZeros().toPlainString());
        // A need of 0 shows an empty field rather than "0".
        holder.bind.views.setText(selection.getViewNeed() == 0 ? "" : String.valueOf(selection.getViewNeed()));
        holder.bind.cost.setText(String.valueOf(selection.getTotalCost()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        final ItemSelectedCountryBinding bind;

        Holder(ItemSelectedCountryBinding bind) {
            super(bind.getRoot());
            this.bind = bind;
            bind.remove.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                // A row that was already removed, or not yet laid out, has no position.
                if (position == RecyclerView.NO_POSITION) return;
                // The entry is removed before the notify, so the adapter's count matches the
                // animation.
                CountrySelection removed = items.remove(position);
                notifyItemRemoved(position);
                listener.onRemove(removed);
                listener.onItemRemoved(removed);
                // The change names fire on removal only when the list becomes empty. Other
                // removals use just the two removal names.
                if (items.isEmpty()) changed();
            });
            bind.views.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    CountrySelection selection = items.get(position);
                    // An empty field counts as 0 views.
                    int views = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
                    // Binding a row sets the text it already holds: nothing changed then.
                    if (views == selection.getViewNeed()) return;
                    selection.setViewNeed(views);
                    // Only the cost view is updated, not the whole row, so the field being typed
                    // in is left alone.
                    Holder.this.bind.cost.setText(String.valueOf(selection.getTotalCost()));
                    changed();
                }
            });
        }
    }
}
