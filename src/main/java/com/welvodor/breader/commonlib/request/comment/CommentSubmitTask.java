/*
 * Posts the target id and the comment text to comment/submit as soon as it is built. The wrapping
 * CallbackListener passes the parsed result, or the failure message, on to the caller's
 * RequestCallback.
 */
package com.welvodor.breader.commonlib.request.comment;

import android.app.Activity;

import com.melrevia.common.net.callback.RequestCallback;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.request.CallbackListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a comment on a book; the callback gets the new comment's id.
 */
public class CommentSubmitTask extends HttpRequest {

    public CommentSubmitTask(Activity activity, String targetId, String content, RequestCallback callback) {
        super(new CallbackListener(callback));
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("content", content);
        post("comment/submit", params);
    }

    @Override
    public Object onParserTask(String data) throws Exception {
        // getString throws JSONException when the reply has no commentId, so nothing is returned
        // from the parse.
        return new JSONObject(data).getString("commentId");
    }
}
