/*
 * Shows the user's reading history as a horizontal strip inside the "me" layout. onCreateView
 * inflates the layout, finds rv_list, requests the history and returns the layout; when the list
 * arrives, the callback sets a UserCenterHistoryAdapter on the strip.
 */
package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.request.SCBookListRequest;
import com.welvodor.breader.usercenter.view.adapter.UserCenterHistoryAdapter;

/**
 * The "me" tab: the user's reading history as a strip of covers.
 */
public class SCUserCenterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sc_fragment_user_center_layout, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        // HORIZONTAL with reverseLayout false lays the covers out left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SCBookListRequest.load(this, SCBookListRequest.USER_HISTORY,
                books -> recyclerView.setAdapter(new UserCenterHistoryAdapter(requireActivity(), books, null)));
        // This returns the outer layout rather than the RecyclerView, so the tab's other views in
        // sc_fragment_user_center_layout stay visible.
        return view;
    }
}
