/*
 * Adapts SDK feed-video callbacks to the holder's optional video listener, passing on only
 * playback start and completion; load, pause, resume, error and progress callbacks are ignored.
 */
package cn.galbelor.hermes.pangle.holder

import cn.galbelor.hermes.core.holder.NativeADHolder

import com.bytedance.sdk.openadsdk.TTFeedAd

class PangleVideoAdListener internal constructor(private val listener: NativeADHolder.VideoAdListener?) : TTFeedAd.VideoAdListener {
    override fun onVideoLoad(ad: TTFeedAd?) {

    }

    override fun onVideoAdStartPlay(ad: TTFeedAd?) {
        listener?.onVideoStart()
    }

    override fun onVideoAdComplete(ad: TTFeedAd?) {
        listener?.onVideoCompleted()
    }

    override fun onVideoAdPaused(ad: TTFeedAd?) {

    }


    override fun onVideoAdContinuePlay(ad: TTFeedAd?) {

    }


    override fun onVideoError(errorCode: Int, extraCode: Int) {

    }

    override fun onProgressUpdate(current: Long, duration: Long) {

    }

}
