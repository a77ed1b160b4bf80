/*
 * Holds one book's chapter entries, read in their given order through getList.
 */
package com.welvodor.breader.commonlib.model.read;

import java.util.List;

/**
 * A book's chapter list.
 */
public class BookDirectoryList {
    private List<BookDirectoryInfo> list;

    public List<BookDirectoryInfo> getList() {
        return list;
    }
}
