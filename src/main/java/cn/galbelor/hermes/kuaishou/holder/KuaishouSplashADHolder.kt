/*
 * Renders a Kuaishou splash ad into an ADContainerLayout and turns its SDK callbacks into core
 * ADEvents. biddingNotification flags a win or reports a loss to the SDK. onRender sets the bid
 * eCPM, gets the SDK view, and connects clicks, show start and end, errors, the container's skip
 * button and an optional hot area to events. The isWin and reported flags connect bidding to
 * display: if an ad won but never reached onAdShowStart, destroy reports it as not exposed.
 */
package cn.galbelor.hermes.kuaishou.holder

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.PriceType
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.ADContainerLayout
import cn.galbelor.hermes.kuaishou.KuaishouPriceUtils
import cn.galbelor.hermes.kuaishou.KuaishouSplash

import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.model.AdExposureFailedReason

class KuaishouSplashADHolder(provider: ADProvider, globalADEventTracker: GlobalADEventTracker) : SplashADHolder(provider, globalADEventTracker) {

    private var paused = false

    /**
     * Set only on a bidding win; together with reported it lets destroy find a won ad that was
     * never shown.
     */
    private var isWin = false
    /**
     * Set in onAdShowStart once the SDK starts showing the ad.
     */
    private var reported = false

    override fun biddingNotification(ret: Boolean, price: Float) {
        val data = getData()
        if (data is KuaishouSplash) {
            // Fixed-price ads return here, so nothing is flagged or reported for them.
            if (data.bundle.info.priceType == PriceType.FIXED) return
            // Logging happens only when the logger level is 3 or lower, so the message string is
            // not built otherwise.
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "zzb", "ks holder biddingNotification:$ret,$price")
            }
            if (ret) {
                isWin = true
            } else {
                val fail = AdExposureFailedReason()
                // The price is scaled before toInt(), so a price of 12.7 becomes 1270.
                fail.winEcpm = (price * 100).toInt()
                if (3 >= HLogger.loggerLevel()) {
                    HLogger.log(3, "ks_bidding", "ks splash 竞价失败 高价为 $price")
                }
                // A loss is reported to the SDK at once with code 2 and the winning eCPM; a win is
                // only flagged.
                data.data.reportAdExposureFailed(2, fail)
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Runs after super.destroy(); a win with no show start is reported with code 0 and no
        // reason.
        if (isWin && !reported) {
            (getData() as? KuaishouSplash)?.data?.reportAdExposureFailed(0, null)
        }
    }

    override fun onRender(ad: HermesAD.Splash, container: ADContainerLayout) {
        // Only Kuaishou splash ads are rendered; any other ad leaves the container untouched.
        if (ad !is KuaishouSplash) return

        val context = container.context
        /**
         * 绑定生命周期
         * */
        ActivityCallbackBinder.bindActivityCallback(container)
        if (context is LifecycleOwner) {
            // The observer removes itself on the first pause or destroy, so it fires at most once
            // per render.
            context.lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    context.lifecycle.removeObserver(this)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    paused = true
                    context.lifecycle.removeObserver(this)
                }
            })
        }
        // A known second price is scaled the same way as above, e.g. 3.9 gives 390. Without one, a
        // randomized price is derived from ad.price().
        val price = if (ad.bundle.biddingSecondPrice > 0) {
            (ad.bundle.biddingSecondPrice * 100).toInt()
        } else KuaishouPriceUtils.getRandomSecondPrice(ad.price())
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "ks_bidding", "ks splash 竞价成功 第二高价为 ${ad.bundle.biddingSecondPrice}")
        }
        // The bid eCPM is set on the SDK ad before its view is requested.
        ad.data.setBidEcpm(price)
        val view = ad.data.getView(
            context,
            object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                override fun onAdClicked() {
                    // A click stops the countdown, then records two clicks with the same
                    // impression time: a custom one carrying the container's last touch info, and
                    // the SDK one.
                    container.cancelCountDown()
                    val timestamp = impressionTime()

                    /**
                     * 中台数据统计
                     * */
                    onADEvent(
                        ADEvent.Click.Custom(
                            duration = timestamp,
                            eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(container)
                        )
                    )
                    /**
                     * SDK事件
                     * */
                    onADEvent(
                        ADEvent.Click.SDK.View(
                            duration = timestamp
                        )
                    )
                }


                override fun onAdShowEnd() {
                    onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.TimeOver, impressionTime()))
                }

                override fun onAdShowError(code: Int, extra: String) {
                    // Errors dismiss the ad with the code and extra wrapped in a Throwable and,
                    // unlike the other dismissals, without an impression time.
                    onADEvent(
                        ADEvent.Dismiss.SDK(
                            EndReason.Error(
                                Throwable(
                                    "code:$code extra:$extra"
                                )
                            ),
                        )
                    )
                }

                override fun onAdShowStart() {
                    // Marks the ad as shown so destroy does not report it as unexposed.
                    reported = true
                    onADEvent(ADEvent.Impression.SDK.Show(impressionTime()))
                }

                override fun onSkippedAd() {
                    onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.Skip, impressionTime()))
                }

                override fun onDownloadTipsDialogShow() {}
                override fun onDownloadTipsDialogCancel() {}
                override fun onDownloadTipsDialogDismiss() {}
            }
        )
        container.setADView(view)
        val skipTextConfig = ad.bundle.skipTextConfig
        container.setSkipText(skipTextConfig?.text)
        // The container's own skip button dismisses with the same Skip reason as onSkippedAd.
        container.setOnSkipClickListener(View.OnClickListener {
            onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.Skip, impressionTime()))
        })
        val hotArea = ad.bundle.hotArea
        // The hot area is shown only when hotAreaOpen is 1; a hotAreaOnly of 1 also calls
        // enableADHotArea.
        if (hotArea?.hotAreaOpen == 1) {
            container.showADHotArea(
                hotText = hotArea.hotAreaTextSdk,
                hotAreaAmplify = hotArea.hotAreaAmplify,
                buttonCartoonStyle = hotArea.buttonCartoonStyle
            )
            if (hotArea.hotAreaOnly == 1) {
                container.enableADHotArea()
            }
        }
    }
}
