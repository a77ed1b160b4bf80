// Stand-in for the AdView (Kuaiyou) ad SDK (com.kuaiyou.loader), which is not served: its start-up
// (it needs an app id) and the main thread its callbacks come on.
package com.kuaiyou.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InitSDKManager {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final InitSDKManager INSTANCE = new InitSDKManager();
    String appId;

    public static InitSDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is required");
        }
        this.appId = appId;
    }
}
