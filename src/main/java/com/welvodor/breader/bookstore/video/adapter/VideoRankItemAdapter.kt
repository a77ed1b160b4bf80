/*
 * Binds a ranked list of short dramas, showing a cover, a title, an episode count and a medal icon
 * on the first three rows. Clicks go back to the caller through RankItemListener with the clicked
 * view and its position, and this adapter does no routing or logging itself. Rows are inflated
 * with a LayoutInflater taken from the activity at construction.
 */
package com.welvodor.breader.bookstore.video.adapter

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
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.commonlib.model.HomePage
import com.welvodor.breader.commonlib.utils.GlideUtils
import com.welvodor.breader.commonlib.utils.StringUtil
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class VideoRankItemAdapter(
    activity: Activity?,
    private val items: List<HomePage>?,
    private val listener: RankItemListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read once at construction, so a null activity leaves it null, and onCreateViewHolder
     * needs it.
     */
    private val layoutInflater: LayoutInflater? = activity?.layoutInflater


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.items?.let {
            val itemHolder = holder as ItemRankVideoViewHolder
            itemHolder.run {
                // A position outside the list binds nothing.
                it.getOrNull(position)?.apply {
                    if (endState == 1) {
                        tvItemViewerNum.text = maxNum.toString() + "集全"
                    } else {
                        tvItemViewerNum.text = "更新至${maxNum}集"
                    }
                    clView?.let {
                        // Runs on every bind when the layout has cl_view, applying
                        // StringUtil.resize with the factor 0.24.
                        StringUtil.resize(clView!!,0.24f)
                    }
                    Glide.with(CommonApp.globalContext)
                        .load(GlideUtils.coverOssImageUrl(coverUrl))
                        .placeholder(R.mipmap.video_item_def)
                        .error(R.mipmap.video_item_def)
                        .transform(
                            CenterCrop(), GlideRoundTransform(CommonApp.globalContext, 8)
                        ).into(img)
                    // Visibility is reset before choosing the icon because a recycled holder may
                    // have been hidden for a lower rank; position 0 gets tag1, 2 gets tag3, and 3
                    // or more hides it.
                    ivTagIcon.run {
                        visibility = View.VISIBLE
                        // the first three ranks get a medal icon
                        when(position) {
                            0 -> {
                                setImageResource(R.drawable.video_rank_top_tag1)
                            }
                            1 -> {
                                setImageResource(R.drawable.video_rank_top_tag2)
                            }
                            2 -> {
                                setImageResource(R.drawable.video_rank_top_tag3)
                            }
                            else -> {
                                visibility = View.GONE
                            }
                        }

                    }

                    tvTitle.text = dramaName


                    // The position is the one captured when this row was bound; a null listener
                    // makes the tap do nothing.
                    itemView.setOnClickListener {
                        listener?.onItemClick(
                            it,
                            position
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the inflater captured at construction rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemRankVideoViewHolder(
            layoutInflater!!.inflate(
                R.layout.item_home_rank_item_layout,
                parent,
                false
            )
        )
    }


    /**
     * The caller implements this; onItemClick receives the tapped row view and its bound position.
     */
    interface RankItemListener {
        fun onItemClick(itemView: View, position: Int)
        fun onPageExposure(value: Int)
    }

    /**
     * Only clView is optional; the other views are expected in item_home_rank_item_layout.
     */
    class ItemRankVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView  = itemView.findViewById(R.id.img)

        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        var ivTagIcon: ImageView = itemView.findViewById(R.id.iv_tag_icon)

        var clView: ConstraintLayout? = itemView.findViewById(R.id.cl_view)

        var tvItemViewerNum: TextView = itemView.findViewById(R.id.tv_item_viewer_num)

    }
}
