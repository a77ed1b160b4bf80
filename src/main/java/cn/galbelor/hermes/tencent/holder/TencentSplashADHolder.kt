/*
 * Shows a splash ad whose data is a TencentSplashAD and reports the bidding outcome to that data
 * object. biddingNotification either records a win or sends a loss at once, onRender sends the
 * recorded win and shows the ad, and destroy sends a loss for a won ad that was never rendered.
 * The rendered and bidWon flags link these calls, so the win notice goes out only when a winning
 * biddingNotification comes before onRender.
 */
package cn.galbelor.hermes.tencent.holder

import android.view.View
import android.widget.TextView
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.PriceType
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.ADContainerLayout
import cn.galbelor.hermes.core.util.ext.ImageLoader
import cn.galbelor.hermes.tencent.TencentSplashAD
import io.reactivex.disposables.CompositeDisposable

internal class TencentSplashADHolder(
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?
) : SplashADHolder(provider, globalADEventTracker) {

    /**
     * Holds the event subscription made in onRender until destroy clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set in onRender and read by destroy to find a won ad that was never shown.
     */
    private var rendered = false
    /**
     * Set only by a winning biddingNotification on a non-fixed-price ad; it is never reset.
     */
    private var bidWon = false

    override fun biddingNotification(ret: Boolean, price: Float) {
        val ad = getData()
        // Data of any other type gets no bidding report.
        if (ad !is TencentSplashAD) {
            return
        }
        // Fixed-price ads skip bidding entirely: no flag is set and no loss is sent.
        if (ad.bundle.info.priceType == PriceType.FIXED) {
            return
        }
        // Logs only when the logger level is 3 or lower.
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "TencentAD", "biddingNotification:$ret,$price")
        }
        if (ret) {
            bidWon = true
        } else {
            // The price is scaled by 100 and rounded, so 1.5 becomes 150.
            ad.data.sendLossNotification(Math.round(price * 100), 1, "")
        }
    }

    override fun destroy() {
        // A won ad destroyed before rendering reports a loss using its own ECPM and code 10001.
        if (bidWon && !rendered) {
            (getData() as? TencentSplashAD)?.let {
                it.data.sendLossNotification(it.data.getECPM(), 10001, "")
            }
        }
        // clear disposes the event subscription while leaving the container reusable.
        disposables.clear()
        super.destroy()
    }

    override fun onRender(ad: HermesAD.Splash, container: ADContainerLayout) {
        if (ad is TencentSplashAD) {
            disposables.add(
                ad.events.subscribe(::onADEvent)
            )
            rendered = true
            // The win notice is sent before showAd, using the ad's own ECPM.
            if (bidWon) {
                ad.data.sendWinNotification(ad.data.getECPM())
            }
            ad.data.showAd(container.adContainer())
            // Needs hotAreaOpen to be exactly 1; a null hotArea skips the hot area.
            if (ad.bundle.hotArea?.hotAreaOpen == 1) {
                container.showADHotArea(
                    ad.bundle.hotArea?.hotAreaTextSdk,
                    ad.bundle.hotArea?.hotAreaAmplify,
                    ad.bundle.hotArea?.buttonCartoonStyle
                )
                // With hotAreaOnly equal to 1, the container's click filter accepts only touches
                // that land inside the parent of a visible, attached TextView.
                if (ad.bundle.hotArea?.hotAreaOnly == 1) {
                    container.enableADHotArea { view, motionEvent ->
                        if (view is TextView && view.visibility == View.VISIBLE && view.parent != null) {
                            // Clicks count only inside the area of the text view's parent
                            return@enableADHotArea ImageLoader.isClickViewArea(
                                view.parent as View,
                                motionEvent
                            )
                        }
                        // Other views, hidden text views and detached text views reject the touch.
                        return@enableADHotArea false
                    }
                }
            }
        }
    }

}
