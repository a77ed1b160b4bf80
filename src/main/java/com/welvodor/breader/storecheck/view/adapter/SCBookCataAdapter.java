/*
 * Binds a list of chapter entries to rows through BaseQuickAdapter. Each row inflates
 * sc_item_book_catalog_layout, and convert puts the chapter's name into tv_chapter_name.
 */
package com.welvodor.breader.storecheck.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvodor.breader.commonlib.model.read.BookDirectoryInfo;
import com.welvodor.breader.storecheck.R;

import java.util.List;

/**
 * The rows of a book's chapter list: one chapter name each.
 */
public class SCBookCataAdapter extends BaseQuickAdapter<BookDirectoryInfo, BaseViewHolder> {

    public SCBookCataAdapter(List<BookDirectoryInfo> data) {
        super(R.layout.sc_item_book_catalog_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDirectoryInfo item) {
        // Only the chapter name is bound, and the other BookDirectoryInfo fields are not read.
        helper.setText(R.id.tv_chapter_name, item.getChapterName());
    }
}
