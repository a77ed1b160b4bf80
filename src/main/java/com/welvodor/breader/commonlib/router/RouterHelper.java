package com.welvodor.breader.commonlib.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.storecheck.model.LeadToBookStoreEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the app's screens.
 */
public final class RouterHelper {
    /** Opens the reader; its screen answers this action. */
    public static final String ACTION_BOOK_VIEW = "com.welvodor.breader.action.BOOK_VIEW";
    /** Opens the VIP purchase screen; its screen answers this action. */
    public static final String ACTION_VIP = "com.welvodor.breader.action.VIP";
    /** Opens the login screen; its screen answers this action. */
    public static final String ACTION_LOGIN = "com.welvodor.breader.action.LOGIN";
    /** Opens a book's detail page; its screen answers this action. */
    public static final String ACTION_BOOK_DETAIL = "com.welvodor.breader.action.BOOK_DETAIL";
    /** Opens the ad list (lucky prize); its screen answers this action. */
    public static final String ACTION_AD_LIST = "com.welvodor.breader.action.AD_LIST";

    private RouterHelper() {
    }

    /**
     * Opens the reader at a chapter of a book; source and fromPage tell where the reader was
     * opened from.
     */
    public static void startBookViewActivity(String bookId, int chapterNum, String source, String fromPage) {
        startBookViewActivity(bookId, chapterNum, source, fromPage, "");
    }

    /** The same, with the report data the reader's events carry on. */
    public static void startBookViewActivity(String bookId, int chapterNum, String source, String fromPage, String reportInfo) {
        Intent intent = new Intent(ACTION_BOOK_VIEW)
                .setPackage(CommonApp.globalContext.getPackageName())
                .putExtra("bookId", bookId)
                .putExtra("chapterNum", chapterNum)
                .putExtra("source", source)
                .putExtra("fromPage", fromPage)
                .putExtra("reportInfo", reportInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApp.globalContext.startActivity(intent);
    }

    /** Opens the app's screen that a "breader://" scheme names; source tells where from. */
    public static void navigationBreaderScheme(String scheme, String source) {
        navigationBreaderScheme(scheme, source, "");
    }

    /** The same, with the report data (JSON text) the opened screen's events carry on. */
    public static void navigationBreaderScheme(String scheme, String source, String reportInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
                .setPackage(CommonApp.globalContext.getPackageName())
                .putExtra("source", source)
                .putExtra("reportInfo", reportInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApp.globalContext.startActivity(intent);
    }

    /** Opens a web page in the browser; source tells where from. */
    public static void startMainBrowser(String url, String source) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .putExtra("source", source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApp.globalContext.startActivity(intent);
    }

    /** Opens the VIP purchase screen for a result; source tells which offer led there. */
    public static void startVipActivity(Activity activity, String source, int requestCode) {
        Intent intent = new Intent(ACTION_VIP).setPackage(activity.getPackageName()).putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the ad list; the six flags go to the screen as "flags" in their order, with the book
     * it is opened for and the source.
     */
    public static void startAdListActivity(Activity activity, boolean flag1, boolean flag2, boolean flag3,
            boolean flag4, boolean flag5, boolean flag6, String bookId, String source) {
        Intent intent = new Intent(ACTION_AD_LIST).setPackage(activity.getPackageName())
                .putExtra("flags", new boolean[]{flag1, flag2, flag3, flag4, flag5, flag6})
                .putExtra("bookId", bookId)
                .putExtra("source", source);
        activity.startActivity(intent);
    }

    /** Opens a book's detail page; source and fromPage tell where it was opened from. */
    public static void startBookDetailActivity(String bookId, String source, String fromPage) {
        Intent intent = new Intent(ACTION_BOOK_DETAIL)
                .setPackage(CommonApp.globalContext.getPackageName())
                .putExtra("bookId", bookId)
                .putExtra("source", source)
                .putExtra("fromPage", fromPage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApp.globalContext.startActivity(intent);
    }

    /** Shows the home screen's book store tab (the home screen listens for the event). */
    public static void startBookStoreFragment() {
        EventBus.getDefault().post(new LeadToBookStoreEvent());
    }

    /** Opens the home screen anew, on its first tab, the bookshelf. */
    public static void startBookshelfFragment() {
        Intent intent = CommonApp.globalContext.getPackageManager().getLaunchIntentForPackage(CommonApp.globalContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        CommonApp.globalContext.startActivity(intent);
    }

    /** Opens the login screen. */
    public static void startLoginActivity() {
        CommonApp.globalContext.startActivity(new Intent(ACTION_LOGIN)
                .setPackage(CommonApp.globalContext.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
