/*
 * Renders one page of sub-classify names as a grid. newInstance packs the list and path into the
 * fragment's arguments, which the framework keeps across re-creation. onCreateView reads the list
 * back, collects each classifyName and hands the names to an ArrayAdapter on the inflated
 * GridView.
 */
package com.welvodor.breader.storecheck.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.storecheck.R;

import java.util.ArrayList;

/**
 * One page of the classify tab: the sub-classifies of one classify, three to a row.
 */
public class SCClassifyGridFragment extends Fragment {
    /**
     * newInstance and onCreateView share these keys, so renaming one without the other breaks the
     * lookup.
     */
    private static final String KEY_SUB_CLASSIFY_LIST = "subClassifyList";
    private static final String KEY_PATH = "path";

    /** path names the page, e.g. "classify/male". */
    public static SCClassifyGridFragment newInstance(ArrayList<ClassifyNewModel.Classify> subClassifyList, String path) {
        Bundle args = new Bundle();
        // Storing the list as Serializable means its Classify elements must also be serializable
        // whenever the bundle is saved.
        args.putSerializable(KEY_SUB_CLASSIFY_LIST, subClassifyList);
        args.putString(KEY_PATH, path);
        SCClassifyGridFragment fragment = new SCClassifyGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<ClassifyNewModel.Classify> subClassifyList =
                (ArrayList<ClassifyNewModel.Classify>) requireArguments().getSerializable(KEY_SUB_CLASSIFY_LIST);
        ArrayList<String> names = new ArrayList<>();
        // A missing list gives an empty grid rather than a crash.
        if (subClassifyList != null) {
            for (ClassifyNewModel.Classify classify : subClassifyList) {
                names.add(classify.classifyName);
            }
        }
        GridView gridView = (GridView) inflater.inflate(R.layout.sc_fragment_classify_grid_layout, container, false);
        // ArrayAdapter shows each name's toString in sc_item_classify_layout, which for this
        // constructor must be a TextView.
        gridView.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.sc_item_classify_layout, names));
        return gridView;
    }
}
