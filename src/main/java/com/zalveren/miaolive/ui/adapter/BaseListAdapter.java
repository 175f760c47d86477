/*
 * Provides a generic RecyclerView adapter: subclasses supply a row layout and fill each row in
 * bind, while the base inflates rows, counts items and routes taps. The adapter keeps the caller's
 * list reference, so changes to that list show only after the caller notifies the adapter. Holder
 * caches child views by id so repeated binds skip findViewById.
 */
package com.zalveren.miaolive.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a shared list of items, one layout per row, that reports a tapped row as
 * (list, row view, item, position).
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.Holder> {

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T item, int position);
    }

    protected final List<T> items;
    private final int itemLayout;
    private OnItemClickListener<T> listener;

    protected BaseListAdapter(List<T> items, @LayoutRes int itemLayout) {
        this.items = items;
        this.itemLayout = itemLayout;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The click listener is set once per row at creation, not per bind, and reads the position
        // at tap time so it stays correct after items move.
        final Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION occurs while a row is being removed or changes are pending; such taps
            // are ignored.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(parent, v, items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        bind(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract void bind(Holder holder, T item, int position);

    /**
     * A row whose child views are looked up once by id.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public Holder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            // On a miss the findViewById result is stored; a null for an absent id is stored too
            // and looked up again next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public Holder setText(int id, CharSequence text) {
            ((TextView) get(id)).setText(text);
            return this;
        }
    }
}
