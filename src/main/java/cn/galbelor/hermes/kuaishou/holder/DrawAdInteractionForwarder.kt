/*
 * Adapts Kuaishou draw-ad callbacks to the core DrawADHolder listener. Click and show are first
 * recorded on the holder as ADEvents, and then forwarded; the click event carries the holder's
 * impression time. The five video-play callbacks are only forwarded.
 */
package cn.galbelor.hermes.kuaishou.holder

import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.holder.DrawADHolder

import com.kwad.sdk.api.KsDrawAd

internal class DrawAdInteractionForwarder(
    private val holder: KuaishouDrawADHolder,
    private val listener: DrawADHolder.AdInteractionListener?,
) : KsDrawAd.AdInteractionListener {
    override fun onAdClicked() {
        holder.onADEvent(
            ADEvent.Click.SDK.View(
                duration = holder.impressionTime()
            )
        )
        listener?.onAdClicked()
    }

    override fun onAdShow() {
        holder.onADEvent(ADEvent.Impression.SDK.Show())
        listener?.onAdShow()
    }

    /**
     * With a null listener, the elvis to Unit still gives these expression bodies a Unit result.
     */
    override fun onVideoPlayEnd() = listener?.onVideoPlayEnd() ?: Unit

    override fun onVideoPlayError() = listener?.onVideoPlayError() ?: Unit

    override fun onVideoPlayPause() = listener?.onVideoPlayPause() ?: Unit

    override fun onVideoPlayResume() = listener?.onVideoPlayResume() ?: Unit

    override fun onVideoPlayStart() = listener?.onVideoPlayStart() ?: Unit
}
