/*
 * Binds a list item with a header (title, subtitle, refresh and more controls) above up to three
 * detailed book rows, each with a cover, title, author, one-line intro and up to three tags,
 * separated by dividers. The constructor finds every view once so a recycled holder can be reused.
 * setData then fills or hides each row and the divider tied to it, using the first three entries
 * of the list.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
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
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.List;

public class VerticalRecommendBookListViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView subTitle;
    public View refreshLayout;
    public ImageView refresh;
    public View more;

    public View bookinfoLayout1;
    public ImageView cover1;
    public TextView title1;
    public TextView author1;
    public TextView intro1;
    public TextView tag1_1;
    public TextView tag1_2;
    public TextView tag1_3;

    public View bookinfoLayout2;
    public ImageView cover2;
    public TextView title2;
    public TextView author2;
    public TextView intro2;
    public TextView tag2_1;
    public TextView tag2_2;
    public TextView tag2_3;

    public View bookinfoLayout3;
    public ImageView cover3;
    public TextView title3;
    public TextView author3;
    public TextView intro3;
    public TextView tag3_1;
    public TextView tag3_2;
    public TextView tag3_3;

    /**
     * In setData, divider1 is switched together with row 2 and divider2 together with row 3; row 1
     * has no divider of its own.
     */
    public View divider1;
    public View divider2;

    public View viewBtm;

    public static VerticalRecommendBookListViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.list_group_vertical_layout, parent, false);
        return new VerticalRecommendBookListViewHolder(root);
    }

    public VerticalRecommendBookListViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.tv_title);
        subTitle = (TextView) itemView.findViewById(R.id.tv_title_assistant);
        refreshLayout = itemView.findViewById(R.id.refresh_layout);
        refresh = (ImageView) itemView.findViewById(R.id.iv_refresh);
        more = itemView.findViewById(R.id.more_layout);

        // All three rows use the same child ids, such as tv_title and tv_cover. Each lookup must
        // therefore start from its own row view: a search from itemView could not tell the rows
        // apart, and tv_title also names the header title.
        bookinfoLayout1 = itemView.findViewById(R.id.bookinfo_layout1);
        cover1 = (ImageView) bookinfoLayout1.findViewById(R.id.iv_cover);
        title1 = (TextView) bookinfoLayout1.findViewById(R.id.tv_title);
        author1 = (TextView) bookinfoLayout1.findViewById(R.id.tv_author);
        intro1 = (TextView) bookinfoLayout1.findViewById(R.id.tv_intro);
        tag1_1 = (TextView) bookinfoLayout1.findViewById(R.id.tv_tag1);
        tag1_2 = (TextView) bookinfoLayout1.findViewById(R.id.tv_tag2);
        tag1_3 = (TextView) bookinfoLayout1.findViewById(R.id.tv_tag3);

        bookinfoLayout2 = itemView.findViewById(R.id.bookinfo_layout2);
        cover2 = (ImageView) bookinfoLayout2.findViewById(R.id.iv_cover);
        title2 = (TextView) bookinfoLayout2.findViewById(R.id.tv_title);
        author2 = (TextView) bookinfoLayout2.findViewById(R.id.tv_author);
        intro2 = (TextView) bookinfoLayout2.findViewById(R.id.tv_intro);
        tag2_1 = (TextView) bookinfoLayout2.findViewById(R.id.tv_tag1);
        tag2_2 = (TextView) bookinfoLayout2.findViewById(R.id.tv_tag2);
        tag2_3 = (TextView) bookinfoLayout2.findViewById(R.id.tv_tag3);

        bookinfoLayout3 = itemView.findViewById(R.id.bookinfo_layout3);
        cover3 = (ImageView) bookinfoLayout3.findViewById(R.id.iv_cover);
        title3 = (TextView) bookinfoLayout3.findViewById(R.id.tv_title);
        author3 = (TextView) bookinfoLayout3.findViewById(R.id.tv_author);
        intro3 = (TextView) bookinfoLayout3.findViewById(R.id.tv_intro);
        tag3_1 = (TextView) bookinfoLayout3.findViewById(R.id.tv_tag1);
        tag3_2 = (TextView) bookinfoLayout3.findViewById(R.id.tv_tag2);
        tag3_3 = (TextView) bookinfoLayout3.findViewById(R.id.tv_tag3);

        divider1 = itemView.findViewById(R.id.bookinfo_divider1);
        divider2 = itemView.findViewById(R.id.bookinfo_divider2);

        viewBtm = itemView.findViewById(R.id.view_btm);

    }

    /**
     * The cover URL is first passed through GlideUtils.coverOssImageUrl. The placeholder shows
     * while loading and on error. The image is cropped to fill and then given corners of radius 2,
     * and it appears without a fade animation.
     */
    private void bindBookDetail(Activity act, BookInfo bookInfo, ImageView cover, TextView title, TextView author, TextView intro, TextView tag1, TextView tag2, TextView tag3) {
        Glide.with(act).load(GlideUtils.coverOssImageUrl(bookInfo.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(CommonApp.globalContext, 2))
                .dontAnimate()
                .into(cover);
        title.setText(bookInfo.bookName);
        author.setText(bookInfo.author);
        // replaceAll takes the regex "\r|\n", which removes every carriage return and line feed so
        // the intro reads as one run of text. For example, "A\r\nB" becomes "AB". A null intro
        // becomes an empty string instead.
        intro.setText(bookInfo.intro == null ? "" : bookInfo.intro.replaceAll("\r|\n", ""));

        // Each tag is hidden when its field is null or empty and shown otherwise. For example, a
        // classify of "" hides tag1. setText still runs in both cases, so a hidden tag also has
        // its old text replaced.
        tag1.setVisibility(TextUtils.isEmpty(bookInfo.classify) ? View.GONE : View.VISIBLE);
        tag1.setText(bookInfo.classify);
        tag2.setVisibility(TextUtils.isEmpty(bookInfo.popularity) ? View.GONE : View.VISIBLE);
        tag2.setText(bookInfo.popularity);
        tag3.setVisibility(TextUtils.isEmpty(bookInfo.retention) ? View.GONE : View.VISIBLE);
        tag3.setText(bookInfo.retention);
    }

    /**
     * Every row is set on each call so that a recycled holder drops books from an earlier item.
     * With one book, row 1 is shown, while row 2 with divider1 and row 3 with divider2 are all
     * GONE. A null element counts as missing, entries past the third are ignored, and items must
     * not be null.
     */
    public void setData(Activity act, final List<? extends BookInfo> items) {
        for (int i = 0; i < 3; i++) {
            BookInfo bookInfo = i < items.size() ? items.get(i) : null;
            if (bookInfo != null) {
                if (i == 2) {
                    bookinfoLayout3.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the divider's space between visible rows without drawing it.
                    // The GONE used for missing rows below removes that space as well.
                    divider2.setVisibility(View.INVISIBLE);
                    bindBookDetail(act, bookInfo, cover3, title3, author3, intro3, tag3_1, tag3_2, tag3_3);
                }

                if (i == 1) {
                    bookinfoLayout2.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.INVISIBLE);
                    bindBookDetail(act, bookInfo, cover2, title2, author2, intro2, tag2_1, tag2_2, tag2_3);
                }
                if (i == 0) {
                    bookinfoLayout1.setVisibility(View.VISIBLE);
                    bindBookDetail(act, bookInfo, cover1, title1, author1, intro1, tag1_1, tag1_2, tag1_3);
                }
            } else {
                if (i == 2) {
                    bookinfoLayout3.setVisibility(View.GONE);
                    divider2.setVisibility(View.GONE);
                }
                if (i == 1) {
                    bookinfoLayout2.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                }
                if (i == 0) {
                    bookinfoLayout1.setVisibility(View.GONE);
                }
            }
        }
    }

}
