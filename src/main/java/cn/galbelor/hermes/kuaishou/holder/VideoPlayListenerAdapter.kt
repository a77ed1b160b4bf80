/*
 * Forwards the Kuaishou SDK's video start and completion callbacks to an optional VideoAdListener.
 * Error, pause, ready and resume callbacks are ignored.
 */
package cn.galbelor.hermes.kuaishou.holder

import cn.galbelor.hermes.core.holder.NativeADHolder

import com.kwad.sdk.api.KsNativeAd

internal class VideoPlayListenerAdapter(private val listener: NativeADHolder.VideoAdListener?) : KsNativeAd.VideoPlayListener {
    override fun onVideoPlayComplete() {
        listener?.onVideoCompleted()
    }

    override fun onVideoPlayError(errorCode: Int, extraCode: Int) {
    }

    override fun onVideoPlayPause() {
    }

    override fun onVideoPlayReady() {
    }

    override fun onVideoPlayResume() {
    }

    override fun onVideoPlayStart() {
        listener?.onVideoStart()
    }
}
