package com.welvodor.breader.storecheck.request;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ListenerUtils;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.List;
import java.util.function.Consumer;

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

    /** Fetches the books at path for a tab: shows them while the fragment is still added, a failure as a toast. */
    public static void load(Fragment fragment, String path, Consumer<List<BookInfo>> show) {
        new SCBookListRequest(path, new ResultListener() {
            @Override
            public void success(Object object) {
                if (fragment.isAdded()) {
                    show.accept((List<BookInfo>) object);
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
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, new TypeToken<List<BookInfo>>() {
        }.getType());
    }
}
