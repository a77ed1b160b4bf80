package cn.galbelor.hermes.core.util.ext

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    /** Loads the image at [uri] into [view] through Glide. */
    fun load(view: ImageView, uri: Uri) {
        Glide.with(view).load(uri).into(view)
    }
}

fun ImageView.load(uri: Uri) = ImageLoader.load(this, uri)
