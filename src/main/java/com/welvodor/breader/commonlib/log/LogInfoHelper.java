package com.welvodor.breader.commonlib.log;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the app's named log records through {@link FormatLogHelper}.
 */
public final class LogInfoHelper {
    private static final LogInfoHelper INSTANCE = new LogInfoHelper();

    private LogInfoHelper() {
    }

    public static LogInfoHelper getInstance() {
        return INSTANCE;
    }

    /** The reader's reward-video offer: type "1" when it shows, "2" when play is tapped. */
    public void reportBookVideoLog(String type) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        FormatLogHelper.getInstance().geneLog(new CommonLogBean(), body, "book_view_video", "", "1", "book_view_video", "", 0);
    }

    /** A record named tag whose content is the given JSON text, of the given log type. */
    public void geneStrLog(String tag, String json, String type) {
        Map<String, Object> body = new HashMap<>();
        body.put("content", json);
        FormatLogHelper.getInstance().geneLog(new CommonLogBean(), body, tag, type, "1", tag, "", 0);
    }
}
