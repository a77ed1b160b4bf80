/*
 * Holds one splash ad and draws it once both the ad data and a host container have been pushed in,
 * using two behavior relays joined by combineLatest. setData and render can be called in either
 * order, and each later push to either relay renders again with the latest value of the other.
 * Each render clears the container and adds a fresh layout that records touches. onADEvent copies
 * those recorded points into custom click events before passing them to the parent holder, the log
 * and the global tracker. destroy calls destroy on the ad, drops the subscription and nulls both
 * relays, after which setData and render do nothing and getData returns null.
 */
package cn.galbelor.hermes.core.holder

import android.graphics.PointF
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.Keep

import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.AppInfo
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.Logo
import cn.galbelor.hermes.core.model.SplashAdConfig
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.ADContainerLayout
import cn.galbelor.hermes.core.log.HLogger as Logger

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

@Keep
abstract class SplashADHolder(provider: ADProvider, val globalADEventTracker: GlobalADEventTracker?) : ADHolder(provider) {

    var splashAdConfig: SplashAdConfig? = null
    /**
     * Index 0 keeps the last ACTION_DOWN position and index 1 the last ACTION_UP position, in the
     * ad layout's coordinates; both start at (0,0) and are overwritten, never reset, between
     * touches.
     */
    private val adTouchPoints = Array(2) { PointF() }
    private val disposable = CompositeDisposable()
    /**
     * Nullable so destroy can drop it; the non-null assertions in init hold only because init runs
     * before destroy can be called.
     */
    private var dataRelay: BehaviorRelay<HermesAD.Splash>? = BehaviorRelay.create()
    var containerRelay: BehaviorRelay<ViewGroup>? = BehaviorRelay.create()

    init {
        // Renders once both the ad data and a container are available
        disposable.add(
                Observable.combineLatest(dataRelay!!, containerRelay!!, PairCombiner)
                        .subscribe(object : Consumer<Pair<HermesAD.Splash, ViewGroup>> {

                            override fun accept(pair: Pair<HermesAD.Splash, ViewGroup>) {
                                val data = pair.first
                                val container = pair.second
                                val adContainer = object : ADContainerLayout(container.context) {
                                    // Records touch down/up positions for click reporting
                                    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
                                        if (event.action == MotionEvent.ACTION_DOWN) {
                                            adTouchPoints[0].x = event.x
                                            adTouchPoints[0].y = event.y
                                        } else if (event.action == MotionEvent.ACTION_UP) {
                                            adTouchPoints[1].x = event.x
                                            adTouchPoints[1].y = event.y
                                        }
                                        return super.onInterceptTouchEvent(event)
                                    }
                                }
                                container.run {
                                    // Clearing first means a second render replaces the earlier ad
                                    // layout instead of stacking a new one on top of it.
                                    removeAllViews()
                                    addView(adContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                                }
                                // Show is reported before onRender, so it fires before the
                                // subclass has drawn anything into the layout.
                                onADEvent(ADEvent.Show)
                                onRender(data, adContainer)
                                setFullScreen(data.isFullScreen, adContainer)
                            }
                        })
        )
    }

    private object PairCombiner : BiFunction<HermesAD.Splash, ViewGroup, Pair<HermesAD.Splash, ViewGroup>> {
        override fun apply(ad: HermesAD.Splash, container: ViewGroup): Pair<HermesAD.Splash, ViewGroup> = Pair(ad, container)
    }

    abstract fun onRender(ad: HermesAD.Splash, container: ADContainerLayout)

    open fun biddingNotification(ret: Boolean, price: Float) {}

    /**
     * Full-screen ads get the small logo on top; other ads get a bottom bar of the configured
     * height with the large logo, and the logo size is set even when its drawable is null. If
     * there is no default config, nothing changes.
     */
    private fun setFullScreen(isFullScreen: Boolean, container: ADContainerLayout) {
        if (isFullScreen) {
            AppInfo.defaultSplashAdConfig?.logos?.get(Logo.Size2.SMALL)?.let {
                container.setTopLogoSize(it.width, it.height)
                it.drawable?.let { drawable ->
                    container.setTopLogo(drawable)
                }
            }
        } else {
            AppInfo.defaultSplashAdConfig?.let { config ->
                container.setBottomHeight(config.bottomHeight)
                config.logos?.get(Logo.Size2.LARGE)?.let {
                    container.setBottomLogoSize(it.width, it.height)
                    it.drawable?.let { drawable ->
                        container.setBottomLogo(drawable)
                    }
                }
            }
        }
    }

    @CallSuper
    override fun destroy() {
        super.destroy()
        ((dataRelay?.value) as? HermesAD.Splash)?.destroy()
        disposable.clear()
        dataRelay = null
        containerRelay = null
    }

    fun render(container: ViewGroup) {
        containerRelay?.accept(container)
    }

    fun getData(): HermesAD.Splash? = dataRelay?.value

    fun setData(ad: HermesAD.Splash) {
        dataRelay?.accept(ad)
    }

    override fun onADEvent(event: ADEvent) {
        // A custom click leaves here with both touch points, for example down (10,20) and up
        // (12,21); every other event passes through unchanged.
        val e = if (event is ADEvent.Click.Custom) {
            event.copy(adTouchPoints[0], adTouchPoints[1])
        } else {
            event
        }

        super.onADEvent(e)

        // Logging errors are swallowed, so a failed log line cannot stop the tracker call below.
        try {
            if (event is ADEvent.Impression || event is ADEvent.Click) {
                Logger.logE("ad_splash_info", SpannableStringBuilder()
                        .append("${event::class.java.name};")
                        .append("${getData()?.javaClass?.name};")
                        .append("ad_id:${getData()?.aid};")
                        .append("uuid:${getData()?.uuid};")
                        .append("slot_info:${getData()?.bundle?.info?.baseInfo}")
                        .toString())
            }
        } catch (ignored: Throwable) {

        }

        // The tracker gets the copied event with touch points; nothing is tracked when no ad is
        // set or after destroy.
        dataRelay?.value?.run {
            globalADEventTracker?.track(this, e)
        }
    }
}
