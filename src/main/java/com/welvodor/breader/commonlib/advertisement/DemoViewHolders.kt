package com.welvodor.breader.commonlib.advertisement

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The ad demo list's rows: text, picture ad, video ad and vertical video ad. */
class TestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

class VideoVerticalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
