/*
 * Loads one ad by posting a request built from the session's position id, ad type and pid, then
 * turns the JSON reply into ad items. The result is reported to the base loader through
 * notifySuccess or notifyFailure. load() starts the post and hands a ResponseCallback this
 * handler. handleResponse is the static entry that passes a reply body on to parseJson.
 */
package com.lenovo.sdk.ads;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class AdResponseHandler extends BaseAdLoader {
    public AdResponseHandler(Context context, AdRequest request, AdEventListener listener) {
        super(context, request, listener);
    }

    @Override
    public void load() {
        super.load();
        if ("2".equals(((AdSessionConfig) request).adType)) {
            AdLog.debug("#99 native aid ────>" + request.aid + " pid ────>" + request.pid);
        }
        AdLog.info("#99 loading────────>");

        // The request is cast to AdSessionConfig throughout, so a request of another type fails
        // here with ClassCastException before any network call.
        RequestBuilder requestBuilder = new RequestBuilder(((AdSessionConfig) request).posId, ((AdSessionConfig) request).adType, ((AdSessionConfig) request).pid);
        String ak = requestBuilder.build();

        HttpClient httpClient = new HttpClient();
        ResponseCallback responseCallback = new ResponseCallback(this);
        httpClient.post(ak, requestBuilder.params().toString(), responseCallback);

        // These reports are sent as soon as the post is issued, not after the reply. For type "2",
        // stage 1 reports "3", stage 3 reports "4" then "5", and any other stage reports nothing.
        if ("2".equals(((AdSessionConfig) request).adType)) {
            switch (request.stage) {
                case 1:
                    ReportManager.getInstance().report(context, this.request.posId, "3");
                    break;
                case 3:
                    ReportManager.getInstance().report(context, this.request.posId, "4");
                    ReportManager.getInstance().report(context, this.request.posId, "5");
                    break;
            }
        }

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public static void handleResponse(AdResponseHandler handler, String json) {
        handler.parseJson(json);
    }

    public final void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A reply with no "code" defaults to -1 and takes the failure branch. The request_id
            // value is read and discarded.
            int code = jsonObject.optInt("code", -1);
            jsonObject.optString("request_id", "");
            String message = jsonObject.optString("msg");
            String pd = jsonObject.optString("pd", "");

            if (code == 0) {
                JSONObject data = jsonObject.optJSONObject("data");
                List<AdItem> list = AdResponseParser.parse(context, data, request);
                // A success code with a null or empty item list still counts as a failure, with
                // code 50004.
                if (list == null || list.isEmpty()) {
                    AdLog.info("#99 load failed────────>");
                    notifyFailure(new AdError(50004, "无广告返回！"));
                } else {
                    AdLog.info("#99 load success────────>");
                    notifySuccess(list);
                }
            } else {
                // With debug set to 1, an error report tagged "@api$7" is sent with pd before the
                // failure is notified.
                if (((AdSessionConfig) request).debug == 1) {
                    new ErrorReporter(pd, "", 50001, "code:" + code + " message:" + message, "@api$7").report();
                }
                notifyFailure(new AdError(50001, "code:" + code + " message:" + message));
            }
        } catch (Throwable th) {
            // Any Throwable ends up here, including malformed JSON or an exception from the
            // parser. Its message goes into a 50001 failure, and the debug report uses posId where
            // the other branch uses pd.
            if (((AdSessionConfig) request).debug == 1) {
                new ErrorReporter(((AdSessionConfig) request).posId, "", 50001, "后台数据错误: " + th.getMessage(), "@api$7").report();
            }
            notifyFailure(new AdError(50001, "后台数据错误: " + th.getMessage()));
        }
    }
}
