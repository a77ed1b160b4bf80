/*
 * Sorts a Baidu native response into the media type codes listed on getMediaType.
 */
package cn.galbelor.hermes.media.util

import com.baidu.mobads.sdk.api.NativeResponse

object MediaTypes {
    /** 1: one image, 2: several images, 3: video. */
    fun getMediaType(response: NativeResponse): Int = when {
        response.materialType == NativeResponse.MaterialType.VIDEO -> 3
        // Video wins even when there are several pictures.
        response.multiPicUrls.orEmpty().size > 1 -> 2
        else -> 1
    }
}
