/*
 * Binds recommended short dramas for a home-page module into cards with a cover, an episode count,
 * an optional tag badge and a subtitle line. The subtitle line shows either a rank label or a
 * recommendation. Tapping anywhere on a card opens the video and logs the click under this
 * module's name. The activity is held weakly and is used to skip binding and to inflate rows.
 */
package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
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
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent
import com.welvodor.breader.commonlib.model.HomePage
import com.welvodor.breader.commonlib.router.VideoRouterUtil
import com.welvodor.breader.commonlib.utils.GlideUtils
import com.welvodor.breader.commonlib.utils.StringUtil
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.lang.ref.WeakReference

/**
 * 推荐模块短剧
 * */
@NBSInstrumented
class VideoModuleItemAdapter(
    activity: Activity?,
    private val items: List<HomePage>?,
    private val sourceName: String?,
    private val moduleName: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Binding and inflation both check this reference, so the adapter does not keep a finished
     * activity alive.
     */
    private val activityRef: WeakReference<Activity?> = WeakReference(activity)

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as VideoModuleItemViewHolder, position)
    }

    /**
     * When the activity has been collected, the recycled holder keeps its old contents.
     */
    fun onBindViewHolder(holder: VideoModuleItemViewHolder, position: Int) {
        if (activityRef.get() == null) {
            return
        }

        val item = items?.getOrNull(position)
        if (item != null) {
            // Unlike the plain list adapter, there is no tag prefix here: maxNum 12 gives "12集全"
            // when endState is 1 and "更新至12集" otherwise.
            if (item.endState == 1) {
                holder.tvItemViewerNum.text = item.maxNum.toString() + "集全"
            } else {
                holder.tvItemViewerNum.text = "更新至${item.maxNum}集"
            }

            // The badge background depends on the tag text through StringUtil.getVideoTagBg, and
            // GONE frees its space when there is no tag.
            if (item.recommendTagType != null && item.recommendTagType.length > 0) {
                holder.tvTagName.visibility = View.VISIBLE
                holder.tvTagName.text = item.recommendTagType
                holder.tvTagName.setBackgroundResource(StringUtil.getVideoTagBg(item.recommendTagType))
            } else {
                holder.tvTagName.visibility = View.GONE
            }

            // The request uses the application context, so it is not bound to the activity's
            // lifecycle; a failed load shows the same image as the placeholder.
            Glide.with(CommonApp.globalContext)
                .load(GlideUtils.coverOssImageUrl(item.coverUrl))
                .placeholder(R.mipmap.video_item_def)
                .error(R.mipmap.video_item_def)
                .transform(
                    CenterCrop(), GlideRoundTransform(CommonApp.globalContext, 8)
                ).into(holder.img)

            // The layout may lack this view; when present, its background is reloaded on each bind
            // with the same 8-unit corner rounding as the cover.
            holder.itemViewerNumBg?.let { numImg ->
                Glide.with(CommonApp.globalContext)
                    .load(R.drawable.item_viewer_num_bg)
                    .transform(
                        GlideRoundTransform(CommonApp.globalContext, 8)
                    ).into(numImg)
            }

            holder.tvTitle.text = item.dramaName

            // rankTop wins over recommendation, and each branch sets both views' visibility so a
            // recycled holder keeps no stale state; INVISIBLE keeps the row's height.
            if (item.rankTop != null && item.rankTop.length > 0) {
                holder.tvRankTop.visibility = View.VISIBLE
                holder.tvDesc.visibility = View.INVISIBLE
                holder.tvRankTop.text = item.rankTop
            } else {
                holder.tvRankTop.visibility = View.INVISIBLE
                if (item.recommendation != null && item.recommendation.length > 0) {
                    holder.tvDesc.visibility = View.VISIBLE
                    holder.tvDesc.text = item.recommendation
                } else {
                    holder.tvDesc.visibility = View.INVISIBLE
                }
            }


            // The router gets the id as a string and a source built from the module name, so
            // module "M" gives "短剧_M", while the click log gets sourceName and moduleName
            // separately.
            holder.itemView.setOnClickListener {
                VideoRouterUtil.startNewVideoActivity(item.id.toString(), "短剧_$moduleName")

                BookStoreItemClickEvent.trackItemVideoClickEvent(
                    "${item.id}",
                    item.dramaName,
                    sourceName,
                    "短剧",
                    moduleName)

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoModuleItemViewHolder {
        val view = activityRef.get()!!.layoutInflater.inflate(
            R.layout.item_home_video_module_item_layout,
            parent,
            false
        )
        return VideoModuleItemViewHolder(view)
    }

    /**
     * Views are looked up once per holder; the two nullable ones may be missing from the layout.
     */
    class VideoModuleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)

        var tvTitle: TextView  = itemView.findViewById(R.id.tv_title)

        var tvItemViewerNum: TextView  = itemView.findViewById(R.id.tv_item_viewer_num)

        var tvTagName: TextView  = itemView.findViewById(R.id.tv_tag_name)

        var tvDesc: TextView  = itemView.findViewById(R.id.tv_desc)

        var tvRankTop: TextView  = itemView.findViewById(R.id.tv_rank_top)

        var itemViewerNumBg: ImageView? = itemView.findViewById(R.id.item_viewer_num_bg)

        var clView: ConstraintLayout? = itemView.findViewById(R.id.cl_view)
    }

}
