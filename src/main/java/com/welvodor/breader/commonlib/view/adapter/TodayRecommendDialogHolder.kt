/*
 * Caches the row's cover, hot badge, title, subtitle and type views, looked up once by id when the
 * holder is built, so binding skips repeated findViewById.
 */
package com.welvodor.breader.commonlib.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvodor.breader.commonlib.R

class TodayRecommendDialogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var mBookCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
    var mHot: ImageView = itemView.findViewById(R.id.iv_hot)
    var mTvTtemTitle: TextView = itemView.findViewById(R.id.tv_item_title)
    var mTtemSubtitle: TextView = itemView.findViewById(R.id.tv_item_subtitle)
    var mTvTtemType: TextView = itemView.findViewById(R.id.tv_item_type)
}
