package com.welvodor.breader.commonlib.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;

/**
 * Asks the server for the monthly VIP offer and the user's membership; the listener gets a
 * {@link ChargeInfoMonthlyModel}. With showLoading and a screen, a progress dialog shows meanwhile.
 */
public class ChargeInfoRequest extends HttpRequest {

    public ChargeInfoRequest(Context context, boolean showLoading, ResultListener listener) {
        super(listener);
        if (showLoading && context instanceof Activity) {
            pd = ProgressDialog.show(context, null, "加载中...");
        }
        get("user/chargeInfo", null);
    }

    @Override
    public Object onParserTask(String data) {
        return new Gson().fromJson(data, ChargeInfoMonthlyModel.class);
    }
}
