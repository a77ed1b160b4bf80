/*
 * Posts the id of the episode the user watched last to the watch record endpoint.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the episode the user watched last, by its id.
 */
public class VideoWatchRecordRequest extends HttpRequest {

    public VideoWatchRecordRequest(Activity activity, long episodeId, ResultListener listener) {
        super(listener);
        Map<String, String> params = new HashMap<>();
        // The long id is sent as its decimal text.
        params.put("id", String.valueOf(episodeId));
        post("video/watchRecord", params);
    }

    @Override
    public Object onParserTask(String data) {
        // The reply is not parsed; its raw text is returned as it is.
        return data;
    }
}
