package com.welvodor.breader.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates of the server's texts, as the pages show them.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** A server time (yyyy-MM-dd HH:mm:ss) as the book pages show it: its day, yyyy-MM-dd. */
    public static String formatBookCover(String time) throws ParseException {
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(server.parse(time));
    }
}
