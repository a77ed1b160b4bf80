package com.welvodor.breader.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.melrevia.common.CommonApp;

/**
 * The device ids the app reports.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The phone's IMEI, or "" when the system withholds it (no phone, no permission). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getCId() {
        try {
            TelephonyManager manager = (TelephonyManager) CommonApp.globalContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The device id: the system's ANDROID_ID. */
    @SuppressLint("HardwareIds")
    public static String getDId() {
        return Settings.Secure.getString(CommonApp.globalContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
