package com.welvodor.breader.commonlib.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches a list and tells its listener each row that comes into view: at least half of it
 * showing, after a scroll or a layout, and not showing at the check before.
 */
public class RecyclerItemExposeHelper {
    private Set<Integer> shown = new HashSet<>();

    public void setRecyclerItemExposeListener(RecyclerView recyclerView, OnItemExposeListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                // after a layout that changed the rows in view, dx and dy are 0
                Set<Integer> now = new HashSet<>();
                Rect rect = new Rect();
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    int position = list.getChildAdapterPosition(row);
                    if (position != RecyclerView.NO_POSITION && row.getLocalVisibleRect(rect)
                            && rect.height() * 2 >= row.getHeight()) {
                        now.add(position);
                        if (!shown.contains(position)) {
                            listener.onItemViewVisible(dx != 0 || dy != 0, position);
                        }
                    }
                }
                shown = now;
            }
        });
    }
}
