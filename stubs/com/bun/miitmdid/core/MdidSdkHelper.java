// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which reads the device's OAID from the
// vendor's id service. It can't be had; this one answers with an OAID made once per process.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public final class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();

    private MdidSdkHelper() {
    }

    /** Answers the listener with the device's ids; returns 0 (success). */
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.OnSupport(true, () -> isGetOAID ? OAID : "");
        return 0;
    }
}
