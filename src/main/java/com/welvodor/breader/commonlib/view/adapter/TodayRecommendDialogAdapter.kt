/*
 * Turns a possibly null BookInfo list into recommendation rows, one row per entry.
 * onCreateViewHolder inflates each row into a TodayRecommendDialogHolder. onBindViewHolder then
 * fills it with the cover, title, one-line intro and a classify·tag1 line. A tap logs a click
 * event, opens the book through RouterHelper and then calls the listener given by the owner. The
 * adapter never calls notify itself, so mInfoList should be set before the list is first laid out.
 */
package com.welvodor.breader.commonlib.view.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melrevia.common.CommonApp
import com.welvodor.breader.commonlib.R
import com.welvodor.breader.commonlib.router.RouterHelper
import com.welvodor.breader.commonlib.log.sensorDataEvent.DialogElementClickEvent
import com.welvodor.breader.commonlib.model.read.BookInfo
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform

class TodayRecommendDialogAdapter (val listener: () -> Unit ) : RecyclerView.Adapter<TodayRecommendDialogHolder>() {

    /**
     * A null list counts as empty: getItemCount returns 0, and each lookup goes through getOrNull.
     */
    var mInfoList: List<BookInfo>? = emptyList()

    override fun getItemCount(): Int {
        return mInfoList?.size ?: 0
    }

    override fun onBindViewHolder(holder: TodayRecommendDialogHolder, position: Int) {
        val itemData = mInfoList?.getOrNull(position)
        val bookCoverUrl = mInfoList?.getOrNull(position)?.bookCoverUrl ?: ""

        Glide.with(CommonApp.globalContext)
            .load(bookCoverUrl)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), GlideRoundTransform(CommonApp.globalContext, 2))
            .placeholder(R.mipmap.placeholder_book_cover_vertical)
            .error(R.mipmap.placeholder_book_cover_vertical)
            .into(holder.mBookCover)

        // The hot badge shows only on the first row; it is reset to GONE on every other row
        // because holders are recycled.
        holder.mHot.setVisibility(if (position == 0) View.VISIBLE else View.GONE)
        holder.mTvTtemTitle.text = mInfoList?.getOrNull(position)?.bookName ?: ""
        // Carriage returns and line feeds are stripped so the intro stays on one line.
        holder.mTtemSubtitle.text = mInfoList?.getOrNull(position)?.intro?.replace("[\r\n]".toRegex(), "")
        var typeStr: StringBuilder = StringBuilder()

        // Builds e.g. "Fantasy·Urban" from classify "Fantasy" and tag1 "Urban"; the dot goes in
        // only when both are non-empty, so tag1 alone gives "Urban" and neither gives an empty
        // line.
        if (mInfoList?.getOrNull(position)?.classify?.isNotEmpty() == true) {
            typeStr.append(mInfoList?.getOrNull(position)?.classify)
        }

        if (!TextUtils.isEmpty(typeStr) && mInfoList?.getOrNull(position)?.tag1?.isNotEmpty() == true) {
            typeStr.append("·")
        }

        if (mInfoList?.getOrNull(position)?.tag1?.isNotEmpty() == true) {
            typeStr.append(mInfoList?.getOrNull(position)?.tag1)
        }

        holder.mTvTtemType.setText(typeStr.toString())

        // The book is captured at bind time; a missing chapterNum opens at 0, and the listener
        // runs after navigation starts.
        holder.itemView.setOnClickListener {
            DialogElementClickEvent.trackDialogClickEvent("新用户弹窗",itemData?.bookId, null)
            RouterHelper.startBookViewActivity(itemData?.bookId, itemData?.chapterNum ?: 0, "todayRecommendDialog", "bookStore", "")
            listener.invoke()
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayRecommendDialogHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.today_recommend_dialog_item, parent, false)
        return TodayRecommendDialogHolder(view)
    }
}
