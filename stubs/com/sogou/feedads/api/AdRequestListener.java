// Stand-in for the Sogou feed ads SDK: what a native request reports.
package com.sogou.feedads.api;

public interface AdRequestListener {
    void onSuccess(AdData data);

    void onFailed(Exception e);
}
