/*
 * Routes every RecyclerView callback to a delegate picked by view type. getItemViewType asks the
 * delegates in list order and returns the index of the first that claims the row, and creating,
 * binding and attach/detach find that delegate again through holder.getItemViewType(). Delegates
 * must be added before rows are laid out, and their order must stay fixed, or existing holders
 * would be sent to the wrong delegate.
 */
package com.welvodor.breader.commonlib.view.adapterdelegates;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter whose rows are drawn by {@link AdapterDelegate}s: each row goes to the first
 * delegate that claims it, and the view type is that delegate's index.
 */
public class ListDelegationAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<AdapterDelegate<T>> delegates = new ArrayList<>();
    protected T items;

    public ListDelegationAdapter(T items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, so no delegate is asked about any row.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        // A row that no delegate claims fails at once instead of getting a made-up type.
        throw new IllegalArgumentException("No delegate for the row at " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The payload-free bind passes an empty list, so delegates always receive a non-null
        // payloads list.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }
}
