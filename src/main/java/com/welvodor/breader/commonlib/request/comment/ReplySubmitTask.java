/*
 * Posts the id being replied to and the reply text to comment/reply as soon as it is built. The
 * caller's RequestCallback hears the outcome through a CallbackListener.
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
 * Sends a reply to a comment; the callback gets the new reply's id.
 */
public class ReplySubmitTask extends HttpRequest {

    public ReplySubmitTask(Activity activity, String replyToId, String content, RequestCallback callback) {
        super(new CallbackListener(callback));
        Map<String, String> params = new HashMap<>();
        params.put("replyToId", replyToId);
        params.put("content", content);
        post("comment/reply", params);
    }

    @Override
    public Object onParserTask(String data) throws Exception {
        // The server names the new reply's id commentId as well; getString throws JSONException
        // when that key is missing.
        return new JSONObject(data).getString("commentId");
    }
}
