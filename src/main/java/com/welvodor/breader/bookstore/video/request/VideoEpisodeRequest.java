package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.welvodor.breader.bookstore.video.bean.VideoItem;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for an episode of a drama by its number (1 first); the listener gets a {@link VideoItem},
 * or fails for a number the drama does not have.
 */
public class VideoEpisodeRequest extends HttpRequest {

    public VideoEpisodeRequest(Activity activity, String videoResourceId, int episodeNo, ResultListener listener) {
        super(listener);
        Map<String, String> params = new HashMap<>();
        params.put("resourceId", videoResourceId);
        params.put("episodeNo", String.valueOf(episodeNo));
        get("video/episode", params);
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, VideoItem.class);
    }
}
