// Stand-in for the OPPO ad SDK: what its start-up reports.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String errMsg);
}
