/*
 * Drives rendering and bidding reports for a PangleSplash inside a SplashADHolder. onRender binds
 * activity callbacks and attaches a download listener and an interaction listener that map SDK
 * callbacks to ADEvents. It then reports the win and puts the SDK's splash view into the
 * container, with an optional hot area. biddingNotification and destroy share two flags:
 * biddingWon is set when a non-fixed-price bid is won, and rendered is set once onRender has set
 * up the ad. If the holder is destroyed after a win but before rendering, a loss is reported, so
 * the SDK still receives a result.
 */
package cn.galbelor.hermes.pangle.holder

import android.view.MotionEvent
import android.view.View
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.PriceType
import cn.galbelor.hermes.core.model.SimpleAdInfo
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.ADContainerLayout
import cn.galbelor.hermes.core.util.ext.ImageLoader.isClickViewArea
import cn.galbelor.hermes.pangle.PangleDownloadListener
import cn.galbelor.hermes.pangle.PangleSplash
import com.bytedance.sdk.openadsdk.TTSplashAd

class PangleSplashADHolder(provider: ADProvider, globalADEventTracker: GlobalADEventTracker?) :
    SplashADHolder(provider, globalADEventTracker) {
    /**
     * Set by biddingNotification on a win and read only in destroy.
     */
    private var biddingWon = false
    private var rendered = false

    override fun biddingNotification(ret: Boolean, price: Float) {
        getData()?.let { ad ->
            if (ad is PangleSplash && ad.bundle.info.priceType != PriceType.FIXED) {
                if (3 >= HLogger.loggerLevel.invoke()) {
                    HLogger.log(3, "PangleAD", "biddingNotification:$ret,$price")
                }
                if (ret) {
                    biddingWon = true
                } else {
                    // A lost non-fixed-price bid reports the price multiplied by 100 and no winner
                    // name; for example, 3.2 becomes 320.0.
                    ad.data.loss((price * 100).toDouble(), "102", null)
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Reports a loss only for a won bid that was never rendered; a rendered ad has already
        // sent its win in onRender.
        if (biddingWon && !rendered) {
            getData()?.let { ad ->
                if (ad is PangleSplash) {
                    ad.data.loss(null, "2", "")
                }
            }
        }
    }

    override fun onRender(ad: HermesAD.Splash, container: ADContainerLayout) {
        if (ad is PangleSplash) {
            ActivityCallbackBinder.bindActivityCallback(holder = container)
            PangleDownloadListener().also {
                it.setNeedReportDownload(true)
                it.setAdInfo(SimpleAdInfo(ad))
                ad.data.setDownloadListener(it)
            }
            ad.data.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                // One SDK click emits two events, a custom click carrying the container's last
                // event info and an SDK view click, both using the same impression time.
                override fun onAdClicked(view: View?, type: Int) {
                    val impressionTime = impressionTime()
                    onADEvent(
                        ADEvent.Click.Custom(
                            duration = impressionTime,
                            eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(
                                container
                            )
                        )
                    )
                    onADEvent(ADEvent.Click.SDK.View(impressionTime))
                }

                override fun onAdShow(view: View?, type: Int) {
                    onADEvent(ADEvent.Impression.SDK.Show(impressionTime()))
                }

                override fun onAdSkip() {
                    onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.Skip, impressionTime()))
                }

                override fun onAdTimeOver() {
                    onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.TimeOver, impressionTime()))
                }
            })
            // The win is reported here with the ad's own price, whether or not biddingNotification
            // ran first.
            ad.data.win(ad.price().toDouble())
            val isFixedPrice = ad.bundle.info.isFixedPrice
            if (!isFixedPrice) {
                // For ads without a fixed price, the SDK price is then cleared to null.
                ad.data.setPrice(null)
            }
            // Set before the view is attached, so a later destroy sends no loss for this ad.
            rendered = true
            container.setADView(ad.data.splashView)
            // The hot area is shown only when hotAreaOpen is 1; a hotAreaOnly of 1 also limits
            // which touches count as hot-area clicks.
            ad.bundle.hotArea?.hotAreaOpen?.let { hotAreaOpen ->
                if (hotAreaOpen == 1) {
                    container.showADHotArea(
                        ad.bundle.hotArea?.hotAreaTextSdk,
                        ad.bundle.hotArea?.hotAreaAmplify,
                        ad.bundle.hotArea?.buttonCartoonStyle
                    )
                    ad.bundle.hotArea?.hotAreaOnly?.let {
                        if (it == 1) {
                            // Only touches inside the SDK's countdown view count as hot-area clicks
                            container.enableADHotArea { view: View, motionEvent: MotionEvent ->
                                return@enableADHotArea if (view.javaClass.simpleName.contains("TTCountdownView")) {
                                    isClickViewArea(
                                        view,
                                        motionEvent
                                    )
                                } else false
                            }
                        } else null
                    }
                }
            }

        }
    }
}
