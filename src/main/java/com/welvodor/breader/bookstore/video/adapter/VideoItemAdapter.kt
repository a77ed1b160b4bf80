/*
 * Binds a list of short-drama entries into cards, each showing a rounded cover, a title and an
 * episode line, and opens the video when the cover is tapped. Callers can swap the whole list
 * through setItems, which triggers a full rebind. Both view creation and binding go through the
 * weakly held activity, so the adapter does not keep that activity alive.
 */
package com.welvodor.breader.bookstore.video.adapter

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrevia.common.CommonApp
import com.welvodor.breader.bookstore.R
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookStoreItemClickEvent
import com.welvodor.breader.commonlib.model.HomePage
import com.welvodor.breader.commonlib.router.VideoRouterUtil
import com.welvodor.breader.commonlib.utils.GlideUtils
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.lang.ref.WeakReference

/**
 * 视频 list item adapter
 * */
@NBSInstrumented
class VideoItemAdapter(activity: Activity?, items: List<HomePage>?, private val sourceName: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflation and Glide loading read this reference; once the activity is collected, binding
     * stops and inflation can no longer use it.
     */
    private val activityRef: WeakReference<Activity?> = WeakReference(activity)
    private var items: List<HomePage>? = items

    /**
     * Replaces the list wholesale and redraws every row without diffing; passing null leaves the
     * list empty.
     */
    fun setItems(items: List<HomePage>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns TopListItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as TopListItemViewHolder, position)
    }

    fun onBindViewHolder(holder: TopListItemViewHolder, position: Int) {
        // If the activity is gone, the holder keeps whatever it showed before.
        if (activityRef.get() == null) {
            return
        }
        // getOrNull returns null for a position outside the list, so nothing is bound for it.
        val item = items?.getOrNull(position)
        if (item != null) {
            holder.cover?.let { cover->
                Glide.with(activityRef.get()!!).load(GlideUtils.coverOssImageUrl(item.coverUrl))
                    .placeholder(R.mipmap.video_item_def)
                    .transform(
                        CenterCrop(), GlideRoundTransform(CommonApp.globalContext, 4)
                    )
                    .dontAnimate()
                    .into(cover)
            }

            holder.title?.run {
                this.text = item.dramaName
            }
            // Only the first tag is used as a prefix; a list whose first tag is "A" gives "A·",
            // and a null or empty list gives "".
            val tagname =
                if (item.tagList != null && (item.tagList?.size ?: 0) > 0) item.tagList?.getOrNull(0)?.tagName + "·" else ""
            // With tag "A" and maxNum 40, endState 1 gives "A·40集全" and any other value gives
            // "A·更新至40集".
            if (item.endState == 1) {
                holder.tvDesc?.run {
                    this.text = tagname + item.maxNum + "集全"
                }
            } else {
                holder.tvDesc?.run {
                    this.text = "${tagname}更新至${item.maxNum}集"
                }
            }

            holder.cover?.run {
                // Only the cover is clickable; it opens the video by id with this adapter's
                // sourceName, then logs the click with fixed category and list labels.
                setOnClickListener {
                    VideoRouterUtil.startNewVideoActivity(item.id,sourceName)
                    BookStoreItemClickEvent.trackItemVideoClickEvent(
                        "${item.id}",
                        item.dramaName,
                        sourceName,
                        "短剧",
                        "短剧-列表")
                }

            }


        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopListItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so its layout params apply.
        val view = activityRef.get()!!.layoutInflater.inflate(
            R.layout.more_video_list_layout,
            parent, false
        )
        return TopListItemViewHolder(view)
    }
}
