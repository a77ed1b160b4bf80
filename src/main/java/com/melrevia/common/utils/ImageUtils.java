package com.melrevia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageUtils {
    public static boolean isHttpLink(String uri) {
        return uri != null && (uri.startsWith("http://") || uri.startsWith("https://"));
    }

    /** The MD5 of the text as 32 lower-case hex digits, e.g. the file name of a downloaded image. */
    public static String getMD5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image in the file at path; null when there is none. */
    public static Bitmap getBitmapFormPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The image of a local file, on external storage or in the app's data; null when there is none. */
    public static Bitmap getBitmapFormSdcardOrData(String path) {
        return getBitmapFormPath(path);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
