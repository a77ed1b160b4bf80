/*
 * Holds the views of one list item: a header with a title and a refresh control, above up to three
 * book slots that each show a cover, title and author. newInstance inflates the item layout, and
 * the constructor looks up every child view once so a recycled holder can be rebound cheaply.
 * setData then walks slots 0 to 2, filling and showing a slot when the list has a non-null book at
 * that index and hiding it otherwise.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.List;

/**
 * 只有书城cover,上面是title， 下面是3个可能重复的cover, title, author的
 */

public class BookCoverBookListViewHolder extends RecyclerView.ViewHolder {

    public View refreshLayout;
    public ImageView refresh;
    public TextView title;

    public View bookInfoLayout1;
    public ImageView cover1;
    public TextView title1;
    public TextView author1;

    public View bookInfoLayout2;
    public ImageView cover2;
    public TextView title2;
    public TextView author2;

    public View bookInfoLayout3;
    public ImageView cover3;
    public TextView title3;
    public TextView author3;

    /**
     * attachToRoot is false because the RecyclerView adds the view itself; parent only supplies
     * the layout params.
     */
    public static BookCoverBookListViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.list_book_cover_list_layout, parent, false);
        return new BookCoverBookListViewHolder(root);
    }

    public BookCoverBookListViewHolder(View itemView) {
        super(itemView);
        refreshLayout = itemView.findViewById(R.id.refresh_layout);
        refresh = itemView.findViewById(R.id.iv_refresh);
        title = itemView.findViewById(R.id.tv_title);

        // Each slot's views are searched inside that slot's own layout, not in the whole item.
        bookInfoLayout1 = itemView.findViewById(R.id.lay_book_list1);
        cover1 = bookInfoLayout1.findViewById(R.id.img_book_list1);
        title1 = bookInfoLayout1.findViewById(R.id.book_name1);
        author1 = bookInfoLayout1.findViewById(R.id.book_author1);

        bookInfoLayout2 = itemView.findViewById(R.id.lay_book_list2);
        cover2 = bookInfoLayout2.findViewById(R.id.img_book_list2);
        title2 = bookInfoLayout2.findViewById(R.id.book_name2);
        author2 = bookInfoLayout2.findViewById(R.id.book_author2);

        bookInfoLayout3 = itemView.findViewById(R.id.lay_book_list3);
        cover3 = bookInfoLayout3.findViewById(R.id.img_book_list3);
        title3 = bookInfoLayout3.findViewById(R.id.book_name3);
        author3 = bookInfoLayout3.findViewById(R.id.book_author3);
    }

    /**
     * Glide ties the load to the activity's lifecycle and shows the vertical placeholder both
     * while loading and when the load fails, for example on a null or broken URL. The transform
     * chain first crops to fill, then rounds the corners with radius 2; dontAnimate shows the
     * image with no fade.
     */
    private void bindBookInfo(Activity act, BookInfo item, ImageView cover, TextView title, TextView author) {
        Glide.with(act).load(item.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .centerCrop()
                .dontAnimate()
                .transform(new CenterCrop(), new GlideRoundTransform(CommonApp.globalContext, 2))
                .into(cover);
        title.setText(item.bookName);
        author.setText(item.author);
    }

    /**
     * Every slot is set on each call, because a recycled holder may still show books from an
     * earlier item. Hidden slots use GONE, so they take no space. For example, two books show
     * slots 1 and 2 and remove slot 3. A null element also hides its slot, books past the third
     * are ignored, and items must not be null.
     */
    public void setData(Activity act, final List<? extends BookInfo> items) {
        for (int i = 0; i < 3; i++) {
            // The size check lets a list shorter than three be passed without an index error.
            BookInfo bookInfo = i < items.size() ? items.get(i) : null;
            if (bookInfo != null) {
                if (i == 2) {
                    bookInfoLayout3.setVisibility(View.VISIBLE);
                    bindBookInfo(act, bookInfo, cover3, title3, author3);
                }
                if (i == 1) {
                    bookInfoLayout2.setVisibility(View.VISIBLE);
                    bindBookInfo(act, bookInfo, cover2, title2, author2);
                }
                if (i == 0) {
                    bookInfoLayout1.setVisibility(View.VISIBLE);
                    bindBookInfo(act, bookInfo, cover1, title1, author1);
                }
            } else {
                if (i == 2) {
                    bookInfoLayout3.setVisibility(View.GONE);
                }
                if (i == 1) {
                    bookInfoLayout2.setVisibility(View.GONE);
                }
                if (i == 0) {
                    bookInfoLayout1.setVisibility(View.GONE);
                }
            }
        }
    }
}
