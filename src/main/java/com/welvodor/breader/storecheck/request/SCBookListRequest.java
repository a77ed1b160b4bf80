package com.welvodor.breader.storecheck.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * Fetches a list of books (the store's recommendations, the shelf, the reading history) as a
 * {@code List<BookInfo>}.
 */
public class SCBookListRequest extends HttpRequest {
    public static final String STORE_RECOMMEND = "store/recommend";
    public static final String USER_SHELF = "user/shelf";
    public static final String USER_HISTORY = "user/history";

    public SCBookListRequest(String path, ResultListener listener) {
        super(listener);
        get(path, null);
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, new TypeToken<java.util.List<BookInfo>>() {
        }.getType());
    }
}
