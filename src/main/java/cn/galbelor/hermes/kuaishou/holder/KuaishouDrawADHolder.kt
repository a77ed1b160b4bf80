package cn.galbelor.hermes.kuaishou.holder

import android.content.Context
import android.view.View
import cn.galbelor.hermes.core.holder.DrawADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.kuaishou.KuaishouDraw
import java.lang.ref.WeakReference

/**
 * Plays a Kuaishou draw ad in the SDK's draw view; its callbacks become the holder's events and
 * reach the host when its draw view params listen (DrawADHolder.AdInteractionListener).
 */
class KuaishouDrawADHolder(
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : DrawADHolder(provider, globalADEventTracker, deviceInfoProvider) {

    private var viewRef: WeakReference<View>? = null

    override fun getDrawView(context: Context, params: DrawViewParams?): View? {
        super.getDrawView(context, params)
        val ad = get<KuaishouDraw>() ?: return null
        ad.data.setAdInteractionListener(DrawAdInteractionForwarder(this, params as? DrawADHolder.AdInteractionListener))
        return ad.data.getDrawView(context).also { viewRef = WeakReference(it) }
    }

    override fun destroyView() {
        (viewRef?.get()?.parent as? android.view.ViewGroup)?.removeView(viewRef?.get())
        viewRef = null
    }
}
