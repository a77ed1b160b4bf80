package com.welvodor.breader.bookstore.model;

import java.util.List;
import java.util.Map;

/**
 * A row of a book store page (Gson model): its type (0 banner, 1 button group, 31 landscape
 * banner, ...), its cells, its place among the page's rows (1 first), title and extra data such
 * as the "swapExp" experiment.
 */
public class ListItemModel {
    public int type;
    public List<ListItemCellModel> contentList;
    public int bookOrder;
    public String title;
    public Map<String, Object> extraData;
}
