/*
 * Adapts a Baidu splash ad to the shared splash holder, covering bidding results, rendering into
 * the container, event forwarding and teardown. A bid win passed to biddingNotification only sets
 * a flag. The SDK is told of the win later, in onRender, so the notification must arrive before
 * rendering for the win to be reported, while a loss is reported at once. onRender subscribes to
 * the ad's event stream, wires the skip button and the optional hot area, and calls show last.
 * destroy disposes the subscription and destroys the SDK ad.
 */
package cn.galbelor.hermes.baidu.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.galbelor.hermes.baidu.BaiduSplashAD
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.PriceType
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.ADContainerLayout
import com.baidu.mobads.sdk.api.SplashAd
import io.reactivex.disposables.CompositeDisposable

class BaiduSplashADHolder(provider: ADProvider, globalADEventTracker: GlobalADEventTracker?) : SplashADHolder(provider, globalADEventTracker) {

  //竞价成功标志位
  private var bidSucceeded = false
  private var subscribed = false
  /**
   * Holds the ad event subscription made in onRender; it is disposed in destroy.
   */
  private val disposables = CompositeDisposable()
  /**
   * Set on the first pause of the hosting activity after rendering; the observer then removes
   * itself, so later pauses and resumes leave it unchanged.
   */
  private var paused = false

  override fun biddingNotification(ret: Boolean, price: Float) {
    super.biddingNotification(ret, price)
    val ad = getData()
    if (ad is BaiduSplashAD) {
      // Fixed-price ads take no part in bidding, so nothing is logged or reported for them.
      if (ad.bundle.info.priceType == PriceType.FIXED) {
        return
      }
      if (3 >= HLogger.loggerLevel()) {
        HLogger.log(3, "BaiduAD", "biddingNotification:$ret,$price")
      }
      if (ret) {
        bidSucceeded = true
      } else {
        // A lost bid is reported to the SDK immediately; a won bid is deferred until onRender.
        ad.data.biddingFail("203")
      }
    }
  }

  override fun destroy() {
    // Views are removed only when the remote AB flag equals 1; it defaults to 0, so without that
    // config the container keeps its views. The removal runs before super.destroy.
    if (Hermes.getADABConfig().optInt("fix_rollback_splash_removeview", 0) == 1) {
      val fl = containerRelay?.value
      if (fl != null) {
        if (3 >= HLogger.loggerLevel()) {
          HLogger.log(3, "BaiduAD", "container remove views")
        }
        fl.removeAllViews()
      }
    }
    super.destroy()
    disposables.dispose()
    (getData() as? BaiduSplashAD)?.run {
      data.destroy()
    }
  }

  override fun onRender(ad: HermesAD.Splash, container: ADContainerLayout) {
    if (ad is BaiduSplashAD) {
      // Every event the SDK ad emits is routed into onADEvent until destroy disposes the
      // subscription.
      disposables.add(
        ad.events
          .subscribe(::onADEvent)
      )
      subscribed = true

      val context = container.context
      ActivityCallbackBinder.bindActivityCallback(container)

      if (context is LifecycleOwner) {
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

      if (!ad.bundle.info.isFixedPrice) {
        if (bidSucceeded) {
          // The win is reported as (price minus 1) times 100, truncated to an integer string: a
          // price of 5.5 gives 4.5 × 100, sent as "450".
          ad.data.biddingSuccess(((ad.price() - 1) * 100).toInt().toString())
        }
      }
      container.setOnSkipClickListener {
        // A skip click ends the ad through the same onADEvent path as SDK events, with the Skip
        // reason and impressionTime().
        onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.Skip, impressionTime()))
      }

      if (3 >= HLogger.loggerLevel()) {
        HLogger.log(3, "BaiduAD", "isReady ${ad.data.isReady} ")
      }

      // The hot area is shown only when hotAreaOpen is exactly 1; a null hotArea skips it.
      if (ad.bundle.hotArea?.hotAreaOpen == 1) {
        val hotAreaTextSdk = ad.bundle.hotArea?.hotAreaTextSdk
        val hotAreaAmplify = ad.bundle.hotArea?.hotAreaAmplify
        container.showADHotArea(hotAreaTextSdk, hotAreaAmplify, ad.bundle.hotArea?.buttonCartoonStyle)
        // The hot area is enabled only when hotAreaOnly is also 1.
        if (ad.bundle.hotArea?.hotAreaOnly == 1) {
          container.enableADHotArea()
        }
      }

      // Showing comes last, so the subscription, skip listener and hot area are in place before
      // the ad appears.
      ad.data.show(container.adContainer())
    }
  }

}
