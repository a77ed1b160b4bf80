/*
 * Holds and fills one RecyclerView row that shows up to three books stacked vertically, each in a
 * slot with a cover, title, author, intro and three tag labels. newInstance inflates the row, the
 * constructor caches each slot's views, and setData decides per slot whether to bind it through
 * bindBook or hide it. The second and third slots each carry a divider that is shown or hidden
 * with them. Because setData sets every slot's visibility on each call, a recycled holder drops
 * whatever visibility an earlier binding left.
 */
package com.welvodor.breader.storecheck.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.storecheck.R;

import java.util.List;

public class SCVerticalRecommendBookListViewHolder extends RecyclerView.ViewHolder {
    public ImageView cover1;
    public TextView title1;
    public TextView author1;
    public TextView intro1;
    public TextView tag1_1;
    public TextView tag1_2;
    public TextView tag1_3;
    public View bookinfoLayout1;

    public ImageView cover2;
    public TextView title2;
    public TextView author2;
    public TextView intro2;
    public TextView tag2_1;
    public TextView tag2_2;
    public TextView tag2_3;
    public View bookinfoLayout2;

    public ImageView cover3;
    public TextView title3;
    public TextView author3;
    public TextView intro3;
    public TextView tag3_1;
    public TextView tag3_2;
    public TextView tag3_3;
    public View bookinfoLayout3;

    public View divider1;
    public View divider2;

    public SCVerticalRecommendBookListViewHolder(View itemView) {
        super(itemView);
        // The three slots reuse the same child ids, so each slot's views are looked up inside its
        // own layout; a lookup from itemView would return the first slot's views for every slot.
        bookinfoLayout1 = itemView.findViewById(R.id.bookinfo_layout1);
        cover1 = bookinfoLayout1.findViewById(R.id.iv_cover);
        title1 = bookinfoLayout1.findViewById(R.id.tv_title);
        author1 = bookinfoLayout1.findViewById(R.id.tv_author);
        intro1 = bookinfoLayout1.findViewById(R.id.tv_intro);
        tag1_1 = bookinfoLayout1.findViewById(R.id.tv_tag1);
        tag1_2 = bookinfoLayout1.findViewById(R.id.tv_tag2);
        tag1_3 = bookinfoLayout1.findViewById(R.id.tv_tag3);

        bookinfoLayout2 = itemView.findViewById(R.id.bookinfo_layout2);
        cover2 = bookinfoLayout2.findViewById(R.id.iv_cover);
        title2 = bookinfoLayout2.findViewById(R.id.tv_title);
        author2 = bookinfoLayout2.findViewById(R.id.tv_author);
        intro2 = bookinfoLayout2.findViewById(R.id.tv_intro);
        tag2_1 = bookinfoLayout2.findViewById(R.id.tv_tag1);
        tag2_2 = bookinfoLayout2.findViewById(R.id.tv_tag2);
        tag2_3 = bookinfoLayout2.findViewById(R.id.tv_tag3);

        bookinfoLayout3 = itemView.findViewById(R.id.bookinfo_layout3);
        cover3 = bookinfoLayout3.findViewById(R.id.iv_cover);
        title3 = bookinfoLayout3.findViewById(R.id.tv_title);
        author3 = bookinfoLayout3.findViewById(R.id.tv_author);
        intro3 = bookinfoLayout3.findViewById(R.id.tv_intro);
        tag3_1 = bookinfoLayout3.findViewById(R.id.tv_tag1);
        tag3_2 = bookinfoLayout3.findViewById(R.id.tv_tag2);
        tag3_3 = bookinfoLayout3.findViewById(R.id.tv_tag3);

        divider1 = itemView.findViewById(R.id.bookinfo_divider1);
        divider2 = itemView.findViewById(R.id.bookinfo_divider2);
    }

    /**
     * Binds one book into the given slot views. Glide ties the image request to the activity's
     * lifecycle and shows the same vertical placeholder both while loading and when loading fails.
     */
    private void bindBook(Activity activity, BookInfo bookInfo, ImageView cover, TextView title, TextView author, TextView intro,
                          TextView tag1, TextView tag2, TextView tag3) {

        Glide.with(activity).load(bookInfo.bookCoverUrl).placeholder(R.mipmap.placeholder_book_cover_vertical).error(R.mipmap.placeholder_book_cover_vertical).centerCrop().dontAnimate().into(cover);
        title.setText(bookInfo.bookName);
        author.setText(bookInfo.author);
        // A null intro becomes empty text; otherwise every carriage return and line feed is
        // removed, e.g. "Line one\nLine two" shows as "Line oneLine two".
        intro.setText(bookInfo.intro == null ? "" : bookInfo.intro.replaceAll("\r|\n", ""));
        // Each tag is hidden when its field is null or empty, so absent labels take no space; the
        // text is set either way.
        tag1.setVisibility(TextUtils.isEmpty(bookInfo.classify) ? View.GONE : View.VISIBLE);
        tag1.setText(bookInfo.classify);
        tag2.setVisibility(TextUtils.isEmpty(bookInfo.popularity) ? View.GONE : View.VISIBLE);
        tag2.setText(bookInfo.popularity);
        tag3.setVisibility(TextUtils.isEmpty(bookInfo.retention) ? View.GONE : View.VISIBLE);
        tag3.setText(bookInfo.retention);
    }

    public static SCVerticalRecommendBookListViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing the
        // parent still lets its layout params apply.
        return new SCVerticalRecommendBookListViewHolder(layoutInflater.inflate(R.layout.sc_group_vertical_layout, viewGroup, false));
    }

    /**
     * bookInfoList must not be null, since size() is called on it. Entries past index 2 are
     * ignored, and a null entry hides its slot just like a missing one. Example: a two-element
     * list shows slots 1 and 2 with divider1 INVISIBLE, and hides slot 3 and divider2 with GONE.
     */
    public void setData(Activity activity, List<? extends BookInfo> bookInfoList) {
        for (int idx = 0; idx < 3; ++idx) {
            boolean isupdate = (idx < bookInfoList.size());
            BookInfo bookInfo = isupdate ? bookInfoList.get(idx) : null;
            if (bookInfo != null) {

                if (idx == 2) {
                    bookinfoLayout3.setVisibility(View.VISIBLE);
                    // setData never makes a divider VISIBLE; a shown slot's divider keeps its
                    // layout space but is not drawn.
                    divider2.setVisibility(View.INVISIBLE);
                    bindBook(activity, bookInfo, cover3, title3, author3, intro3, tag3_1, tag3_2, tag3_3);
                }
                if (idx == 1) {
                    bookinfoLayout2.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.INVISIBLE);
                    bindBook(activity, bookInfo, cover2, title2, author2, intro2, tag2_1, tag2_2, tag2_3);
                }
                if (idx == 0) {
                    bookinfoLayout1.setVisibility(View.VISIBLE);
                    bindBook(activity, bookInfo, cover1, title1, author1, intro1, tag1_1, tag1_2, tag1_3);
                }
            } else {
                if (idx == 2) {
                    // GONE removes both the slot and its divider from the layout, so the row
                    // shrinks to the books present.
                    bookinfoLayout3.setVisibility(View.GONE);
                    divider2.setVisibility(View.GONE);
                }
                if (idx == 1) {
                    bookinfoLayout2.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                }
                if (idx == 0) {
                    bookinfoLayout1.setVisibility(View.GONE);
                }
            }
        }
    }
}
