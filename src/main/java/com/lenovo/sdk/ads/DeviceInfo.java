/*
 * Reads the device's Android ID from the secure settings through the app's content resolver.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
