/*
 * Builds the view for a Pangle draw ad. The SDK's video view fills a touch layout whose taps go to
 * a CustomClickListener. The layout is registered with the SDK, so its show and click callbacks
 * become events stamped with impressionTime(). The layout is kept weakly so that destroyView can
 * empty it.
 */
package cn.galbelor.hermes.pangle.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.holder.DrawADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.HermesTouchRelativeLayout
import cn.galbelor.hermes.pangle.PangleDraw
import com.bytedance.sdk.openadsdk.TTNativeAd
import java.lang.ref.WeakReference

/**
 * Plays a Pangle draw ad: its video view inside a touch layout whose taps are custom clicks; the
 * SDK's show and clicks become the holder's events.
 */
class PangleDrawADHolder(
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : DrawADHolder(provider, globalADEventTracker, deviceInfoProvider) {

    /**
     * Null until getDrawView builds a view, and again after destroyView. Being weak, it never
     * keeps a view alive that its host has dropped.
     */
    private var viewRef: WeakReference<ViewGroup>? = null

    override fun getDrawView(context: Context, params: DrawViewParams?): View? {
        super.getDrawView(context, params)
        // With no PangleDraw loaded, no view is built and viewRef keeps whatever it held.
        val ad = get<PangleDraw>() ?: return null
        val layout = HermesTouchRelativeLayout(context)
        val video = ad.data.adView
        // -1 is MATCH_PARENT for both sides, so the video fills the layout.
        layout.addView(video, ViewGroup.LayoutParams(-1, -1))
        layout.setHermesClickListener(CustomClickListener(layout, this))
        ad.data.registerViewForInteraction(layout, listOf(video), null, object : TTNativeAd.AdInteractionListener {
            override fun onAdClicked(view: View?, nativeAd: TTNativeAd?) = onADEvent(ADEvent.Click.SDK.View(impressionTime()))
            override fun onAdCreativeClick(view: View?, nativeAd: TTNativeAd?) = onADEvent(ADEvent.Click.SDK.Creative(impressionTime()))
            override fun onAdShow(nativeAd: TTNativeAd?) = onADEvent(ADEvent.Impression.SDK.Show(impressionTime()))
        })
        viewRef = WeakReference(layout)
        return layout
    }

    override fun destroyView() {
        // Detaches the SDK's ad view from the layout. Nothing happens if the layout was already
        // collected.
        viewRef?.get()?.removeAllViews()
        viewRef = null
    }
}
