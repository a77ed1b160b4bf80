/*
 * Writes a string map to the file at the given path as one UTF-8 JSON object, then logs its entry
 * count under the given name.
 */
package com.zaltelio.material;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes a cache map as JSON to its file.
 */
public class FileCacheWriter {
    public static void write(String path, String name, Map<String, String> data) throws IOException {
        // A new FileOutputStream truncates any existing file at that path.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(new JSONObject(data).toString().getBytes(StandardCharsets.UTF_8));
        }
        Logger.log("FileCacheWriter", "wrote " + name + ": " + data.size() + " entries");
    }
}
