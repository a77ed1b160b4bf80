/*
 * Shows the store's recommended books as a vertical list of three-book blocks. onCreateView
 * inflates a RecyclerView, starts the recommendation request and returns at once. When the books
 * arrive, the callback installs a BookGroupAdapter that slices the list into groups, and each
 * group is bound to a SCVerticalRecommendBookListViewHolder.
 */
package com.welvodor.breader.storecheck.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.adapter.SCVerticalRecommendBookListViewHolder;
import com.welvodor.breader.storecheck.request.SCBookListRequest;

import java.util.List;

/**
 * The book store tab: the recommended books, three to a block.
 */
public class SCBookStoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.sc_fragment_book_catalog_layout, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list has no adapter and shows nothing until the request answers. load skips the
        // callback once the fragment is no longer added, so requireActivity is only reached while
        // the fragment is attached.
        SCBookListRequest.load(this, SCBookListRequest.STORE_RECOMMEND,
                books -> recyclerView.setAdapter(new BookGroupAdapter(requireActivity(), books)));
        return recyclerView;
    }

    private static class BookGroupAdapter extends RecyclerView.Adapter<SCVerticalRecommendBookListViewHolder> {
        private final Activity activity;
        private final List<BookInfo> books;

        BookGroupAdapter(Activity activity, List<BookInfo> books) {
            this.activity = activity;
            this.books = books;
        }

        @Override
        public SCVerticalRecommendBookListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return SCVerticalRecommendBookListViewHolder.newInstance(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(SCVerticalRecommendBookListViewHolder holder, int position) {
            // Position p covers books 3p up to 3p+3, cut off at the end of the list. For example,
            // with 7 books position 2 gets subList(6, 7), which holds a single book.
            holder.setData(activity, books.subList(position * 3, Math.min(position * 3 + 3, books.size())));
        }

        @Override
        public int getItemCount() {
            // This is ceiling division: 7 books give (7+2)/3 = 3 blocks, 6 books give 2, and an
            // empty list gives 0.
            return (books.size() + 2) / 3;
        }
    }
}
