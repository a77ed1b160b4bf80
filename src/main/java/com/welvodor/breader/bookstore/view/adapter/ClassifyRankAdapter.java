/*
 * Registers three delegates on the shared delegate list and gives each the same click listener.
 * The delegates cover the banner and book row kinds of ClassifyRankModel.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.view.View;

import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.delegates.classify.Banner1Delegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.classify.Banner2Delegate;
import com.welvodor.breader.bookstore.view.adapter.delegates.classify.BookDelegate;
import com.welvodor.breader.commonlib.view.adapterdelegates.ListDelegationAdapter;

import java.util.List;

/**
 * A classify rank list: banner rows (types 1 and 2) and ranked book rows (type 3).
 */
public class ClassifyRankAdapter extends ListDelegationAdapter<List<ClassifyRankModel>> {

    public ClassifyRankAdapter(Activity activity, List<ClassifyRankModel> items, ItemClickListener listener) {
        // The list goes to the base adapter first, and the delegates are added after it in a fixed
        // order.
        super(items);
        delegates.add(new Banner1Delegate(activity, listener));
        delegates.add(new Banner2Delegate(activity, listener));
        delegates.add(new BookDelegate(activity, listener));
    }

    /**
     * A banner tap carries the tapped operation; a tap on a two-banner row also carries its view
     * and index. A book tap carries the view and the row position.
     */
    public interface ItemClickListener {
        void onBanner1ItemClick(ClassifyNewModel.Operation operation);

        void onBanner2ItemClick(View view, int index, ClassifyNewModel.Operation operation);

        void onBookItemClick(View view, int position);
    }
}
