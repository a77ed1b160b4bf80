/*
 * Builds a GET request to the classify endpoint with the page name as its only parameter. The
 * parsing step turns the reply text into a ClassifyNewModel with Gson.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the book classifies of a page (e.g. "classify") as a {@link ClassifyNewModel}.
 */
public class ClassifyRequest extends HttpRequest {

    public ClassifyRequest(Activity activity, String page, ResultListener listener) {
        super(listener);
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        get("classify", params);
    }

    @Override
    public Object onParserTask(String data) {
        // A new Gson is made for each reply; fields missing from the reply stay null in the model.
        return new Gson().fromJson(data, ClassifyNewModel.class);
    }
}
