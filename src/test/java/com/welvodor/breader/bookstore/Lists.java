package com.welvodor.breader.bookstore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;

/** Shows an adapter's rows in a list on a screen, and reads them. */
public final class Lists {
    /**
     * Builds a bare Activity through setup(), so it is resumed and ready to take a content view.
     */
    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A fixed 1080 by 5000 px layout binds rows without scrolling; only rows that fit become
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    public static String text(RecyclerView list, int row, int id) {
        // row counts laid-out children from the top, which matches adapter positions only while
        // the list is unscrolled; getChildAt gives null past the last child.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A model from lenient JSON, e.g. "{id:'7',maxNum:3}". */
    public static <T> T model(String json, Class<T> type) {
        // Gson's fromJson on a string reads leniently, so single quotes and unquoted names as in
        // the example are accepted.
        return new Gson().fromJson(json, type);
    }
}
