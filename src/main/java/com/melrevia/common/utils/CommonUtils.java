package com.melrevia.common.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.melrevia.common.CommonApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers over the application context: sizes, today's date, toasts, the SIM state.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static int dipToPixel(float dip) {
        return (int) (dip * CommonApp.globalContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return CommonApp.globalContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return CommonApp.globalContext.getResources().getDisplayMetrics().heightPixels;
    }

    /** Today as yyyy-MM-dd, the form the once-a-day preferences store. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static void showToast(String message) {
        showToast(message, false);
    }

    public static void showToast(String message, boolean longDuration) {
        Toast.makeText(CommonApp.globalContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Whether the device is an OPPO one (OPPO, its OnePlus and realme brands share its ad SDK). */
    public static boolean isOPPODevice() {
        String maker = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("oppo") || maker.contains("oneplus") || maker.contains("realme");
    }

    /** Whether the device is a Huawei one (or its Honor brand). */
    public static boolean isHuaWeiDevice() {
        String maker = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("huawei") || maker.contains("honor");
    }

    public static boolean simCardReady() {
        TelephonyManager manager = (TelephonyManager) CommonApp.globalContext.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * How long ago a time (ms) was at now (ms): "刚刚" within a minute, then "N分钟前", "N小时前",
     * "N天前" within a week, else the date as yyyy-MM-dd.
     */
    public static String showRuleTime(long time, long now) {
        long minutes = (now - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
