package com.welvodor.breader.commonlib.log;

import com.melrevia.common.CommonApp;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Formats the app's own log records as JSON lines and appends them to files/log/format.log, from
 * where the log upload sends them.
 */
public final class FormatLogHelper {
    private static final FormatLogHelper INSTANCE = new FormatLogHelper();

    private FormatLogHelper() {
    }

    public static FormatLogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Writes one line: the bean's fields, the record's name, type, level, action, remark and
     * count, and the body's entries under "body".
     */
    public synchronized void geneLog(CommonLogBean bean, Map<String, Object> body, String logName, String logType,
            String level, String action, String remark, int count) {
        try {
            JSONObject line = new JSONObject();
            line.put("book_id", bean.bookId);
            line.put("log_name", logName);
            line.put("log_type", logType);
            line.put("level", level);
            line.put("action", action);
            line.put("remark", remark);
            line.put("count", count);
            line.put("time", System.currentTimeMillis());
            line.put("body", new JSONObject(body));
            File dir = new File(CommonApp.globalContext.getFilesDir(), "log");
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, "format.log"), true)) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
