// Stand-in for the Sogou feed ads SDK: what a splash reports.
package com.sogou.feedads.api;

public interface AdViewListener {
    void onSuccess();

    void onFailed(Exception e);

    void onAdClick();

    void onClose();
}
