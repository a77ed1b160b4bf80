package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.List;

/**
 * A row of a classify rank list: 1 one banner, 2 one or two banners side by side, 3 a book.
 */
public class ClassifyRankModel {
    public int type;
    public List<ClassifyNewModel.Operation> mOperations;
    public BookInfo mBookInfo;
}
