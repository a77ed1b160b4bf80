package com.welvodor.breader.bookstore.video.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welvodor.breader.bookstore.R

/**
 * A drama row of a list: cover, title and episode description; a view the layout lacks is null.
 */
class TopListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var cover: ImageView? = itemView.findViewById(R.id.img)

    var title: TextView? = itemView.findViewById(R.id.tv_title)

    var tvDesc: TextView? = itemView.findViewById(R.id.tv_desc)
}
