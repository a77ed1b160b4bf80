package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.http.listener.ListenerUtils;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.request.SCBookListRequest;
import com.welvodor.breader.usercenter.view.adapter.UserCenterHistoryAdapter;

import java.util.List;

/**
 * The shelf tab: the covers and titles of the books on the user's shelf, three to a row.
 */
public class SCBookshelfFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.sc_fragment_book_catalog_layout, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        new SCBookListRequest(SCBookListRequest.USER_SHELF, new ResultListener() {
            @Override
            public void success(Object object) {
                if (isAdded()) {
                    recyclerView.setAdapter(new UserCenterHistoryAdapter(requireActivity(), (List<BookInfo>) object, null));
                }
            }

            @Override
            public void fail(String message) {
                CommonUtils.showToast(message, false);
            }

            @Override
            public void failObject(Object object) {
                ListenerUtils.handleFailObject(this, object);
            }
        });
        return recyclerView;
    }
}
