package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
 * The "me" tab: the user's reading history as a strip of covers.
 */
public class SCUserCenterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sc_fragment_user_center_layout, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        new SCBookListRequest(SCBookListRequest.USER_HISTORY, new ResultListener() {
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
        return view;
    }
}
