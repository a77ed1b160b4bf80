package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;

import com.welvodor.breader.bookstore.model.ListItemCellModel;
import com.welvodor.breader.bookstore.model.ListItemModel;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListBannerAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListButtonGroupAdapterDelegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.ListNewBannerAdapterDelegate;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;

import java.util.List;

/**
 * The rows of a book store channel page: banners (types 0 and 31) and button groups (type 1).
 */
public class BookstoreSubFragmentListAdapter extends ListDelegationAdapter<List<ListItemModel>> {

    public BookstoreSubFragmentListAdapter(Activity activity, String pagePath, ChannelEntity channel,
                                           ReportCallback reportCallback, List<ListItemModel> items) {
        super(items);
        delegates.add(new ListBannerAdapterDelegate(activity, pagePath));
        delegates.add(new ListButtonGroupAdapterDelegate(activity, pagePath));
        delegates.add(new ListNewBannerAdapterDelegate(activity, pagePath, channel, reportCallback));
    }

    /** Reports a tapped cell: its place (1 first), the row's experiment, channel, title and type. */
    public interface ReportCallback {
        void reportLog(ListItemCellModel cell, int position, String swapExp, String channelTitle, String title, int type);
    }
}
