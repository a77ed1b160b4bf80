/*
 * Builds the view for a GDT draw ad in a fixed order. A full-size MediaView goes into a
 * NativeAdContainer. Then the event listener is set, the ad is bound to the container, and last
 * the video is bound to the media view. Events go to the holder first and then, where a host
 * listens, to the host. The container is kept weakly so destroyView can empty it.
 */
package cn.galbelor.hermes.tencent.holder

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.holder.DrawADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.tencent.TencentDraw
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import java.lang.ref.WeakReference

/**
 * Plays a GDT draw ad: its video in a media view inside the SDK's ad container, which is the draw
 * view the host places. The SDK's exposure, clicks and video states become the holder's events, and
 * reach the host when its draw view params listen (DrawADHolder.AdInteractionListener).
 */
class TencentDrawADHolder(
    application: Application,
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : DrawADHolder(provider, globalADEventTracker, deviceInfoProvider) {

    /**
     * Null until getDrawView builds a view, and again after destroyView. Being weak, it never
     * keeps a container alive that its host has dropped.
     */
    private var viewRef: WeakReference<NativeAdContainer>? = null

    override fun getDrawView(context: Context, params: DrawViewParams?): View? {
        super.getDrawView(context, params)
        // With no TencentDraw loaded, no view is built and viewRef keeps whatever it held.
        val ad = get<TencentDraw>() ?: return null
        val container = NativeAdContainer(context)
        val mediaView = MediaView(context)
        container.addView(mediaView, ViewGroup.LayoutParams(-1, -1))
        viewRef = WeakReference(container)
        // If the params do not implement the listener, host is null and events reach only the
        // holder.
        val host = params as? DrawADHolder.AdInteractionListener
        ad.data.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADClicked() = onADEvent(ADEvent.Click.SDK.View(impressionTime())).also { host?.onAdClicked() }
            // An AdError with code 1 and message "x" gives "code: 1, msg: x". A null error gives
            // "code: null, msg: null". The host is not told of ad errors.
            override fun onADError(error: AdError?) = onADEvent(ADEvent.Error(Throwable("code: ${error?.errorCode}, msg: ${error?.errorMsg}")))
            override fun onADExposed() = onADEvent(ADEvent.Impression.SDK.Exposure()).also { host?.onAdShow() }
            override fun onADStatusChanged() {}
        })
        // The media view is the one clickable view passed to the SDK for this container.
        ad.data.bindAdToView(context, container, FrameLayout.LayoutParams(0, 0), listOf(mediaView))
        // isAutoVoice true gives auto-play with sound. False gives muted auto-play.
        val option = VideoOption.Builder().setAutoPlayMuted(!ad.bundle.info.isAutoVoice).build()
        ad.data.bindMediaView(mediaView, option, object : NativeADMediaListener {
            override fun onVideoClicked() {}
            override fun onVideoCompleted() = onADEvent(ADEvent.Draw.Video.PlayComplete).also { host?.onVideoPlayEnd() }
            // A video error only reaches the host and sends no holder event. The elvis keeps the
            // result Unit when there is no host.
            override fun onVideoError(error: AdError?) = host?.onVideoPlayError() ?: Unit
            override fun onVideoInit() {}
            override fun onVideoLoaded(duration: Int) {}
            override fun onVideoLoading() {}
            override fun onVideoPause() = onADEvent(ADEvent.Draw.Video.PlayPause).also { host?.onVideoPlayPause() }
            override fun onVideoReady() {}
            override fun onVideoResume() = onADEvent(ADEvent.Draw.Video.PlayResume).also { host?.onVideoPlayResume() }
            override fun onVideoStart() = onADEvent(ADEvent.Draw.Video.PlayStart).also { host?.onVideoPlayStart() }
            override fun onVideoStop() {}
        })
        // The returned container is the view the host places. The media view inside it is the one
        // bound to the ad.
        return container
    }

    override fun destroyView() {
        // Detaches the media view from the container. Nothing happens if the container was already
        // collected.
        viewRef?.get()?.removeAllViews()
        viewRef = null
    }
}
