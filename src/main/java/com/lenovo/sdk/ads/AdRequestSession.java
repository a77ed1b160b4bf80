package com.lenovo.sdk.ads;

import com.lenovo.sdk.ads.compliance.LXDownloadConfirmListener;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * One ad of a mediated network: the proxy it gets for the network's download-confirmation
 * callback interface, the parameters of the latest call, and the host's listener.
 */
public class AdRequestSession {
    public Map<String, String> params;
    public AdRequestHandler handler = new AdRequestHandler();
    public LXDownloadConfirmListener listener;

    public AdRequestSession(LXDownloadConfirmListener listener) {
        this.listener = listener;
    }

    /** An implementation of the network's callback interface that hands every call to this session. */
    public Object proxy(Class<?> callbackInterface) {
        ProxyCallbackHandler callback = new ProxyCallbackHandler(this);
        return Proxy.newProxyInstance(callbackInterface.getClassLoader(), new Class<?>[]{callbackInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    callback.dispatch(method, args);
                    return null;
                });
    }
}
