/*
 * Shows the books on the user's shelf in a three-column grid. onCreateView inflates a
 * RecyclerView, requests the shelf list and returns the view at once; when the list arrives, the
 * callback attaches a UserCenterHistoryAdapter over it.
 */
package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.request.SCBookListRequest;
import com.welvodor.breader.usercenter.view.adapter.UserCenterHistoryAdapter;

/**
 * The shelf tab: the covers and titles of the books on the user's shelf, three to a row.
 */
public class SCBookshelfFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.sc_fragment_book_catalog_layout, container, false);
        // A span count of 3 places three covers in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is set only in the success callback, so a failed request leaves the grid
        // empty while load shows a toast.
        SCBookListRequest.load(this, SCBookListRequest.USER_SHELF,
                books -> recyclerView.setAdapter(new UserCenterHistoryAdapter(requireActivity(), books, null)));
        return recyclerView;
    }
}
