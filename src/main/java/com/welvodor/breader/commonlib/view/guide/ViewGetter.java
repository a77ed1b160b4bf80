package com.welvodor.breader.commonlib.view.guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the views a guide points at.
 */
public final class ViewGetter {
    private ViewGetter() {
    }

    /** The laid-out row of the list at position; null when it has none there yet. */
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
