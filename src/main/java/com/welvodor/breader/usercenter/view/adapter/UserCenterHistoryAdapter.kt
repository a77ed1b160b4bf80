/*
 * Shows reading-history books in a RecyclerView, one row per book, with a Glide-loaded cover
 * (center-cropped, rounded) and the book name. Tapping a row passes the row's view and position to
 * the caller's OnItemClickListener. The inflater is taken from the activity when the adapter is
 * built and used only when rows are created, so the activity must be non-null before any row is
 * made. A null history list gives zero rows, and binding then does nothing.
 */
package com.welvodor.breader.usercenter.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrevia.common.CommonApp
import com.welvodor.breader.commonlib.model.read.BookInfo
import com.welvodor.breader.commonlib.utils.GlideUtils
import com.welvodor.breader.commonlib.utils.StringUtil
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform
import com.welvodor.breader.usercenter.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@NBSInstrumented
class UserCenterHistoryAdapter(
    activity: Activity?, private var historyList: List<BookInfo>?,
    private val itemClickListener: OnItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater?

    init {
        layoutInflater = activity?.getLayoutInflater()
    }

    override fun getItemCount(): Int {
        return historyList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        val list = historyList
        if (list == null) {
            return
        }
        // The cast holds because onCreateViewHolder only ever builds ItemRankVideoViewHolder.
        val itemHolder = holder as ItemRankVideoViewHolder
        // getOrNull leaves the row unbound instead of throwing when the position falls outside the
        // list.
        val willBeShown = list.getOrNull(position)
        if (willBeShown != null) {

            // The resize runs only when the layout has a cl_view child.
            itemHolder.clView?.let { StringUtil.resize(it, 0.168f) }
            Glide.with(CommonApp.globalContext)
                .load(GlideUtils.coverOssImageUrl(willBeShown.bookCoverUrl))
                .placeholder(R.mipmap.placeholder_bg_328_506).error(R.mipmap.placeholder_bg_328_506)
                .transform(CenterCrop(), GlideRoundTransform(CommonApp.globalContext, 6))
                .into(itemHolder.img)

            itemHolder.tvTitle.setText(willBeShown.bookName)

            // Each bind sets a new listener, which replaces the one left on a recycled row.
            itemHolder.itemView.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    NBSActionInstrumentation.onClickEventEnter(v)
                    // The position is captured at bind time, so the callback gets the index the
                    // row had when it was last bound.
                    itemClickListener?.onItemClick(v, position)
                    NBSActionInstrumentation.onClickEventExit()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemRankVideoViewHolder(
            layoutInflater!!.inflate(R.layout.item_usercenter_history_layout, parent, false)
        )
    }

    class ItemRankVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        /**
         * This is nullable because the lookup may find no cl_view, and binding then skips the
         * resize.
         */
        var clView: ConstraintLayout? = null

        init {
            this.clView = itemView.findViewById(R.id.cl_view)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, pos: Int)
    }
}
