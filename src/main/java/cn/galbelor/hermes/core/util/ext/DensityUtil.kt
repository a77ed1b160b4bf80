package cn.galbelor.hermes.core.util.ext

import android.content.res.Resources

object DensityUtil {
    /**
     * dp to px with the screen's density.
     */
    fun getDp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
