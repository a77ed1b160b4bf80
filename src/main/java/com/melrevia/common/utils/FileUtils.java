package com.melrevia.common.utils;

import java.io.File;

public class FileUtils {
    /** Whether the file name exists in the folder dir. */
    public static boolean isFileExit(String dir, String name) {
        return new File(dir, name).exists();
    }
}
