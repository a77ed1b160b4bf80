package com.welvodor.breader.commonlib.log;

/**
 * The fields every formatted log line starts with.
 */
public class CommonLogBean {
    public String bookId;
}
