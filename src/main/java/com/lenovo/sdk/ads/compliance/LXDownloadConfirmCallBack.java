package com.lenovo.sdk.ads.compliance;

/**
 * The host's answer to a download confirmation: go on with the download, or cancel it.
 */
public interface LXDownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
