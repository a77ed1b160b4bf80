package com.lenovo.sdk.ads;

import com.lenovo.sdk.ads.compliance.LXDownloadConfirmListener;

import java.lang.reflect.Method;

/**
 * Bridges a mediated network's download confirmation to the host: the network calls its
 * confirmation callback with (.., .., app facts as JSON, its own callback); the host's listener
 * gets the facts and a LXDownloadConfirmCallBack that answers the network's callback.
 */
public class AdRequestHandler {
    /** Receives each call made on the proxy of a network's callback interface. */
    public interface ProxyCallback {
        void dispatch(Method method, Object[] args);
    }

    public void handle(LXDownloadConfirmListener listener, Object[] args) {
        listener.onDownloadConfirm(ParamParser.parse((String) args[2]), new DownloadConfirmCallback(this, args));
    }
}
