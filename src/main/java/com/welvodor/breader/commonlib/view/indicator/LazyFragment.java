package com.welvodor.breader.commonlib.view.indicator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A fragment that builds its content only when it is first shown to the user: until then its view
 * is an empty frame. Subclasses build the content in {@link #onCreateViewLazy(Bundle)} through
 * {@link #setContentView(int)}.
 */
public class LazyFragment extends Fragment {
    private FrameLayout rootView;
    private View contentView;
    private Bundle savedState;
    private boolean isInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        savedState = savedInstanceState;
        isInit = false;
        if (getUserVisibleHint()) {
            initLazy();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null && !isInit) {
            initLazy();
        }
    }

    private void initLazy() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void setContentView(int layoutResID) {
        contentView = getLayoutInflater().inflate(layoutResID, rootView, false);
        rootView.removeAllViews();
        rootView.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
