package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.read.BookDirectoryList;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a page of a book's chapter list, in the order asked for, as a {@link BookDirectoryList}.
 */
public class BookDirectoryRequest extends HttpRequest {
    /**
     * @param page        the page of the list, from 1
     * @param desc        newest chapter first
     * @param showLoading show a progress dialog while loading (this request has none)
     */
    public BookDirectoryRequest(Activity activity, String bookId, int page, boolean desc, boolean showLoading,
            ResultListener listener) {
        super(listener);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("page", String.valueOf(page));
        params.put("desc", desc ? "1" : "0");
        get("book/directory", params);
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, BookDirectoryList.class);
    }
}
