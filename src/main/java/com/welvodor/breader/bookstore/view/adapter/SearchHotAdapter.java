/*
 * Shows hot-search books as numbered RecyclerView rows, each with its 1-based rank and the book
 * name. Tapping a row opens that book's detail screen, tagged with "hot_search" and the page the
 * adapter was built for, and logs a click event with the book name. The first three ranks get
 * their own badge colors, and every later rank shares one default color.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.model.SearchHotModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 搜索的热搜adapter
 */
public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.SearchHotViewHolder> {

    /**
     * Used only to resolve badge colors while binding rows.
     */
    private Context context;
    /**
     * Passed unchanged as the third argument when the detail screen is opened.
     */
    private String fromPage;
    /**
     * Kept by reference, so changes to the caller's list show up after the adapter is notified.
     */
    private ArrayList<SearchHotModel.HotSearchBook> hotSearchBooks;

    public SearchHotAdapter(Context context, ArrayList<SearchHotModel.HotSearchBook> arrayList, String from) {
        this.context = context;
        this.hotSearchBooks = arrayList;
        fromPage = from;
    }

    @Override
    public int getItemCount() {
        return hotSearchBooks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHotViewHolder searchHotViewHolder, int position) {
        // The rank is the position plus one, so position 0 shows "1".
        searchHotViewHolder.searchIndex.setText(String.valueOf(position + 1));
        if (hotSearchBooks == null) {
            return;
        }
        final SearchHotModel.HotSearchBook book = hotSearchBooks.get(position);
        searchHotViewHolder.searchKeyWord.setText(book.bookName);
        // The listener captures the book bound at this moment, so a recycled holder gets a new
        // listener for its new book on every bind.
        searchHotViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and exit calls wrap the routing and event logging, and the view click
                // is tracked only after the exit call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                com.welvodor.breader.commonlib.router.RouterHelper.startBookDetailActivity(book.bookId, "hot_search", fromPage);
                com.welvodor.breader.commonlib.statistics.EventStatistics.onEvent(com.melrevia.common.CommonApp.globalContext, "SEARCH_HOT_CLICK", "bookName", book.bookName);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //设置背景色
        int backId = R.color.search_num_bgcolor;
        // For example, position 1 takes index2, and position 3 or later keeps the default color.
        if (position == 0) {
            backId = R.color.index1;
        } else if (position == 1) {
            backId = R.color.index2;
        } else if (position == 2) {
            backId = R.color.index3;
        }
        int backgroundColor = context.getResources().getColor(backId);
        searchHotViewHolder.searchIndex.setBackgroundColor(backgroundColor);
    }

    @NonNull
    @Override
    public SearchHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_hot, parent, false);
        return new SearchHotViewHolder(itemView);
    }

    public static class SearchHotViewHolder extends RecyclerView.ViewHolder {

        public TextView searchIndex;
        public TextView searchKeyWord;

        public SearchHotViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both text views are looked up once here, so binding does no view searches.
            searchIndex = itemView.findViewById(R.id.tv_index);
            searchKeyWord = itemView.findViewById(R.id.tv_keyword);
        }
    }
}
