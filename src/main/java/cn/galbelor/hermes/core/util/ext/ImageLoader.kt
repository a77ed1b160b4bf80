package cn.galbelor.hermes.core.util.ext

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import cn.galbelor.hermes.core.util.extension.isClickViewArea
import com.bumptech.glide.Glide

object ImageLoader {
    /** Loads the image at [uri] into [view] through Glide. */
    fun load(view: ImageView, uri: Uri) {
        Glide.with(view).load(uri).into(view)
    }

    /** px to dp with the context's density. */
    fun px2dip(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

    /** True when the touch [event] falls inside [view]'s visible area. */
    fun isClickViewArea(view: View, event: MotionEvent): Boolean = view.isClickViewArea(event)
}

fun ImageView.load(uri: Uri) = ImageLoader.load(this, uri)
