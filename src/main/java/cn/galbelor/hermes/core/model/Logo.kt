/*
 * Holds a logo's width, height and optional drawable; large and small build the same Logo from
 * their arguments, so the result does not record which one was used.
 */
package cn.galbelor.hermes.core.model

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
data class Logo(
    val width: Int,
    val height: Int,
    val drawable: Drawable? = null
) {
    companion object {
        /** 大 */
        @JvmStatic
        fun large(drawable: Drawable?, width: Int, height: Int): Logo {
            return Logo(width, height, drawable)
        }
        /** 小 */
        @JvmStatic
        fun small(drawable: Drawable?, width: Int, height: Int): Logo {
            return Logo(width, height, drawable)
        }
    }

    enum class Size2 {
        LARGE, SMALL;
    }
}
