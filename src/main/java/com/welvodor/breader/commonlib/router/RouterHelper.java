package com.welvodor.breader.commonlib.router;

import android.content.Intent;

import com.melrevia.common.CommonApp;

/**
 * Opens the app's screens.
 */
public final class RouterHelper {
    /** Opens the reader; its screen answers this action. */
    public static final String ACTION_BOOK_VIEW = "com.welvodor.breader.action.BOOK_VIEW";

    private RouterHelper() {
    }

    /**
     * Opens the reader at a chapter of a book; source and fromPage tell where the reader was
     * opened from.
     */
    public static void startBookViewActivity(String bookId, int chapterNum, String source, String fromPage) {
        Intent intent = new Intent(ACTION_BOOK_VIEW)
                .setPackage(CommonApp.globalContext.getPackageName())
                .putExtra("bookId", bookId)
                .putExtra("chapterNum", chapterNum)
                .putExtra("source", source)
                .putExtra("fromPage", fromPage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApp.globalContext.startActivity(intent);
    }
}
