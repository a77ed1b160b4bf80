package com.welvodor.breader.commonlib.exposure;

import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent;
import com.welvodor.breader.commonlib.model.read.BookRecommend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports the exposure of recommended books (the item exposure event, with the user path that
 * tells where they were recommended), each book once.
 */
public class RecommendExposureTracker {
    private String userPath;
    private List<BookRecommend.RecomdBookInfo> books = new ArrayList<>();
    private final Set<String> reported = new HashSet<>();

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    /** The books in list order; positions refer to it. */
    public void injectBookRecommendList(List<BookRecommend.RecomdBookInfo> books) {
        this.books = books;
    }

    /** The book at position came into view (through a scroll when isScrolled). */
    public void bookRecommendExposure(int position, boolean isScrolled) {
        if (position < 0 || position >= books.size()) {
            return;
        }
        BookRecommend.RecomdBookInfo book = books.get(position);
        if (book != null && reported.add(book.bookId)) {
            BookStoreItemClickEvent.trackItemExposureEvent(book.bookId, book.bookTitle, 0, "", userPath, "", "", position + 1, "");
        }
    }
}
