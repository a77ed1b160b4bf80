// Stand-in for the Kuaishou ad SDK: the fragment its splash and content page come as, showing the
// view it is given and telling when it is resumed and paused.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public class ViewFragment extends Fragment {
    private final Function<Context, View> view;
    Runnable onResume = () -> { };
    Runnable onPause = () -> { };

    ViewFragment(Function<Context, View> view) {
        this.view = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view.apply(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause.run();
    }
}
