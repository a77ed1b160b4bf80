package com.welvodor.breader.commonlib.model;

/**
 * A push or operation log record: what was opened (Gson model).
 */
public class PushLogInfo {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
