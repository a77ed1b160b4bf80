/*
 * Routes proxied callback calls into a session. The third argument is parsed into the session's
 * params, then the whole argument array goes to the session's handler.
 */
package com.lenovo.sdk.ads;

import java.lang.reflect.Method;

public class ProxyCallbackHandler implements AdRequestHandler.ProxyCallback {
    public final AdRequestSession host;

    public ProxyCallbackHandler(final AdRequestSession aSession) {
        this.host = aSession;
    }

    @Override
    public void dispatch(final Method aMethod, final Object[] aArgs) {
        // params is replaced even when no handler or listener is set. aArgs[2] must be a String or
        // the cast throws.
        this.host.params = ParamParser.parse((String) aArgs[2]);
        if (this.host.handler != null && this.host.listener != null) {
            this.host.handler.handle(this.host.listener, aArgs);
        }
    }
}
