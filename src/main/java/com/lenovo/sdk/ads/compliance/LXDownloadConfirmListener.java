package com.lenovo.sdk.ads.compliance;

import java.util.Map;

/**
 * Asked before an ad's app is downloaded, with the app's facts; it answers through the callback.
 */
public interface LXDownloadConfirmListener {
    void onDownloadConfirm(Map<String, String> appInfo, LXDownloadConfirmCallBack callBack);
}
