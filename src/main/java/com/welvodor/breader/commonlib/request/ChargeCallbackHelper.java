package com.welvodor.breader.commonlib.request;

import com.welvodor.breader.commonlib.http.listener.ResultListener;

/**
 * After a purchase: fetches the user's VIP state again, which the listener (may be null) hears.
 */
public class ChargeCallbackHelper {
    public ChargeCallbackHelper(ResultListener listener) {
        new VipInfoRefreshRequest(listener);
    }
}
