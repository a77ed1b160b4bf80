package com.welvodor.breader.bookstore.model;

import java.util.Map;

/**
 * A cell of a book store row (Gson model): its pictures, the app scheme a tap opens, its title,
 * the book it stands for and the data its reports carry.
 */
public class ListItemCellModel {
    public String picUrl;
    public String landscapePicURl;
    public String coverGif;
    public String scheme;
    public String title;
    public String bookId;
    public String bookName;
    public Map<String, Object> reportInfo;
}
