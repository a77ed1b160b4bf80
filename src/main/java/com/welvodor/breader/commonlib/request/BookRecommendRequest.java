package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.melrevia.common.net.callback.RequestCallback;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.model.read.BookRecommend;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a page (from 1) of the books a recommendation slot offers; the callback gets a
 * {@link BookRecommend}, whose list is empty past the last page.
 */
public class BookRecommendRequest extends HttpRequest {

    public BookRecommendRequest(Activity activity, int page, String id, RequestCallback callback) {
        super(new CallbackListener(callback));
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("id", id);
        get("book/recommend", params);
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, BookRecommend.class);
    }
}
