/*
 * Adapts a Pangle native feed ad to the shared native-ad holder: it reads title, text, icon and
 * images from the wrapped ad, fills the views that onRender finds in the delegate map, and
 * registers them with the SDK in setClickViews. SDK download callbacks feed updateDownloadState,
 * which pushes into the downloadState subject. That subject's subscriber rewrites the bottom icon,
 * the bottom text and the progress bar, which are held through weak references. The first onAdShow
 * callback sends an SDK impression and queues the root view on a throttled stream, which sends a
 * valid impression if the view is still visible. Calling destroy stops both streams.
 */
package cn.galbelor.hermes.pangle.holder

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Keep

import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.ADHolder.ViewProvider
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADImage
import cn.galbelor.hermes.core.model.DownloadState
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.ADNineImageView
import cn.galbelor.hermes.core.util.ext.DensityUtil
import cn.galbelor.hermes.core.util.ext.load
import cn.galbelor.hermes.pangle.PangleNative
import cn.galbelor.hermes.pangle.R

import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeAd

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@Keep
class PangleNativeADHolder(
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : NativeADHolder(provider, globalADEventTracker, deviceInfoProvider) {

    /**
     * Set by the first onAdShow, so the SDK show event and the valid-impression check fire once
     * per holder; setClickViews also reads it to decide whether to clear the SDK price.
     */
    private var hasAdShow: Boolean = false
    private val disposable = CompositeDisposable()
    private var defaultBottomText: String? = null
    /**
     * Starts at Initial, so the subscription in init runs the Initial branch at once, while
     * defaultBottomText is still null.
     */
    private val downloadState = BehaviorSubject.createDefault<DownloadState>(DownloadState.Initial)
    private var progressBarRef: WeakReference<ProgressBar>? = null
    private var bottomTextRef: WeakReference<TextView>? = null
    /**
     * Receives the root view on the first show; a weak reference lets a detached view be collected
     * before the throttled check runs.
     */
    private val validImpressionCounter: BehaviorSubject<WeakReference<ViewGroup>> =
        BehaviorSubject.create()
    private var iconBottom: Int = 0
    /**
     * Last text chosen by the download-state subscriber; it takes priority over the SDK button
     * text in getCreativeText.
     */
    private var strBottomText: String? = null
    /**
     * Falls back in order: the download-state text, then the SDK button text, then the saved
     * default, then an empty string.
     */
    private fun getCreativeText(): String {
        val adHolder = get<HermesAD.Native>()
        return strBottomText
            ?: (adHolder as? PangleNative)?.data?.getButtonText()
            ?: defaultBottomText
            ?: ""
    }

    init {
        disposable.add(
            downloadState
                .distinctUntilChanged()
                .subscribe {
                    // Views may already be collected or not yet bound; the null-safe writes below
                    // then only update the cached icon and text.
                    val progressBar = progressBarRef?.get()
                    val bottomText = bottomTextRef?.get()
                    when (it) {
                        is DownloadState.Initial -> {
                            progressBar?.progress = 0
                            iconBottom = R.drawable.hermes_ic_download
                            strBottomText = defaultBottomText
                        }
                        is DownloadState.InProgress -> {
                            iconBottom = R.drawable.hermes_ic_pause
                            if (it.total > 0) {
                                // Worked example: current 250 of total 1000 gives 25; a total of 0
                                // or less skips the division and shows the text without a
                                // percentage.
                                val progress = (it.current.toDouble() / it.total * 100).toInt()
                                progressBar?.progress = progress
                                strBottomText = String.format("下载中 %s%%", progress)
                            } else {
                                strBottomText = "下载中"
                            }
                        }
                        is DownloadState.Pause.Progress -> {
                            iconBottom = R.drawable.hermes_ic_resume
                            if (it.total > 0) {
                                val progress = (it.current.toDouble() / it.total * 100).toInt()
                                progressBar?.progress = progress
                            }
                            strBottomText = "继续下载"
                        }

                        is DownloadState.Pause.Unknown -> {
                            iconBottom = R.drawable.hermes_ic_resume
                            strBottomText = "继续下载"
                        }
                        is DownloadState.Complete -> {
                            iconBottom = R.drawable.hermes_ic_install
                            progressBar?.progress = 100
                            // installed is true only when the download listener's onInstalled
                            // reports it, and false after onDownloadFinished.
                            strBottomText = if (it.installed) "立即打开" else "立即安装"
                        }
                        is DownloadState.Error -> {
                            iconBottom = R.drawable.hermes_ic_download
                            strBottomText = "重新下载"
                        }
                    }
                    // Runs on whatever thread called onNext, because this chain has no observeOn.
                    bottomText?.text = strBottomText
                }
        )
        // throttleLatest emits at most once per second, and observeOn moves the visibility check
        // to the main thread.
        disposable.add(validImpressionCounter
            .throttleLatest(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val view = it?.get()
                if (view?.visibility == View.VISIBLE) onADEvent(ADEvent.Impression.Valid)
            })
    }

    /**
     * Only app ads follow the download state; other ads always show the description icon.
     */
    override val bottomIcon: Int get() {
        return if (isAppAd) iconBottom else R.drawable.hermes_ic_desc
    }


    override val bottomText: String get() {
        return if (isAppAd) {
            getCreativeText()
        } else {
            "查看详情"
        }

    }

    /**
     * Reports the bid result to the SDK, only for a PangleNative whose bundle is not fixed-price.
     */
    override fun biddingNotification(ret: Boolean, price: Float) {
        val adHolder = get<HermesAD.Native>()
        if (adHolder is PangleNative)
            if (adHolder.bundle.info.isFixedPrice.not()) {
                if (3 >= HLogger.loggerLevel.invoke()) {
                    HLogger.log(3, "PangleAD", "穿山甲 竞价 bidding biddingNotification:$ret,$price")
                }
                // Worked example: price() of 5 gives 100.0 × 4 = 400.0, which is reported when the
                // bid is won.
                val bidECPM = 100.0 * (adHolder.price() - 1)
                if (ret) {
                    adHolder.data.win(bidECPM)
                } else {
                    // On a loss, the price passed in is scaled by 100, so 3.5 becomes 350.0.
                    adHolder.data.loss((price * 100).toDouble(), "100", "")
                }
            }
    }

    /**
     * Clearing the disposables first stops the subscribers before the view references they use are
     * dropped.
     */
    override fun destroy() {
        disposable.clear()
        progressBarRef?.clear()
        progressBarRef = null
        bottomTextRef?.clear()
        bottomTextRef = null
        super.destroy()
    }

    override val aDUserName: String get() {
        val adHolder = get<HermesAD.Native>()
        // Uses the SDK title and falls back to the bundle's fallbackName, then to an empty string.
        return adHolder?.let { (it as? PangleNative)?.data?.getTitle() }
            ?: adHolder?.bundle?.fallbackName
            ?: ""
    }

    override val aDIcon: Int? get() {
        return R.drawable.pangle_ic_logo_native
    }

    override val aDImages: List<ADImage> get() {
        val adHolder = get<HermesAD.Native>()
        return adHolder?.let {
            it as? PangleNative
        }?.data?.getImageList()?.map {
            ADImage(it.getImageUrl(), it.getWidth(), it.getHeight())
        } ?: emptyList()
    }

    override val description: String get() {
        val adHolder = get<HermesAD.Native>()
        return adHolder?.let { (it as? PangleNative)?.data?.getDescription() } ?: ""
    }

    /**
     * An SDK icon URL that is null or empty falls through to the bundle icon URL, and then to an
     * empty string.
     */
    override val avatarIcon: String get() {
        val adHolder = get<HermesAD.Native>()
        val icon = adHolder?.let {
            (it as? PangleNative)?.data?.getIcon()?.getImageUrl()
                .takeIf { it.isNullOrEmpty().not() }?.let { return@let it }
                ?: it.bundle?.icon?.url
        } ?: ""
        return icon
    }

    override val isAppAd: Boolean get() {
        val adHolder = get<HermesAD.Native>()
        // Compares the SDK interaction type with 4; a missing ad or a non-Pangle ad gives null,
        // which is not equal, so the result is false.
        return adHolder?.let { (it as? PangleNative)?.data?.getInteractionType() } == 4
    }


    /**
     * Only the two video image modes put the SDK ad view into the container, replacing its
     * children, and route video callbacks through PangleVideoAdListener; other modes leave the
     * container untouched.
     */
    override fun onBindMediaView(
        ad: HermesAD.Native,
        mediaContainer: ViewGroup,
        videoAdListener: NativeADHolder.VideoAdListener?
    ) {
        if (ad is PangleNative) {
            val imageType = ad.data.getImageMode()
            when (imageType) {
                TTAdConstant.IMAGE_MODE_VIDEO, TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL -> {
                    mediaContainer.removeAllViews()
                    mediaContainer.addView(ad.data.getAdView())
                    ad.data.setVideoAdListener(
                        PangleVideoAdListener(videoAdListener)
                    )
                }
            }
        }
    }

    override fun <V : View> onRender(
        ad: HermesAD.Native,
        delegateMap: Map<Int, ViewProvider<V>>
    ) {
        super.onRender(ad, delegateMap)
        (ad as? PangleNative)?.let {
            val rootView = delegateMap[R.string.hermes_native_tag_root]?.delegate() as? ViewGroup

            val avatar = delegateMap[R.string.hermes_native_tag_avatar]?.delegate() as? ImageView
            avatarIcon.takeIf { it.isEmpty().not() }
                ?.let { s -> if (avatar != null) avatar.load(Uri.parse(s)) }

            val name = delegateMap[R.string.hermes_native_tag_name]?.delegate() as? TextView
            name?.let { it.text = aDUserName }

            val content = delegateMap[R.string.hermes_native_tag_content]?.delegate() as? TextView
            content?.let { it.text = description }

            val bottom = delegateMap[R.string.hermes_native_tag_bottom]?.delegate() as? TextView

            // Only a weak reference is kept, so the holder does not keep the view alive; the
            // download subscriber and clickViews read it back.
            bottomTextRef = bottom?.let { WeakReference<TextView>(it) }
            // Reads bottomText, which for an app ad normally resolves to the SDK button text
            // because strBottomText is still null after the Initial pass in init; later Initial
            // states restore this value.
            defaultBottomText = bottomText
            bottomTextRef?.get()?.text = defaultBottomText
            val progressBar =
                delegateMap[R.string.hermes_native_tag_progress]?.delegate() as? ProgressBar
            progressBarRef = progressBar?.let { WeakReference<ProgressBar>(it) }

            val mediaGroup =
                delegateMap[R.string.hermes_native_tag_media_group]?.delegate() as? ViewGroup
            val mediaVideo =
                delegateMap[R.string.hermes_native_tag_media_video]?.delegate() as? FrameLayout
            val mediaAdView =
                delegateMap[R.string.hermes_native_tag_media_grid]?.delegate() as? ADNineImageView
            val mediaAdImage =
                delegateMap[R.string.hermes_native_tag_media_image]?.delegate() as? ImageView
            // Modes listed in neither branch change no media view here.
            when (it.data.getImageMode()) {
                TTAdConstant.IMAGE_MODE_LARGE_IMG,  //大图
                TTAdConstant.IMAGE_MODE_GROUP_IMG, //三小图
                TTAdConstant.IMAGE_MODE_SMALL_IMG, //普通小图
                TTAdConstant.IMAGE_MODE_VERTICAL_IMG -> //竖版图片
                {
                    mediaVideo?.visibility = View.GONE
                    val ads = it.data?.getImageList()?.map {
                        ADImage(it.getImageUrl(), it.getWidth(), it.getHeight())
                    } ?: emptyList()
                    // updateImages is given every image from the SDK list; mediaAdImage and
                    // mediaAdView are not filled here.
                    updateImages(ads.toMutableList())
                }
                TTAdConstant.IMAGE_MODE_VIDEO,
                TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL -> {
                    mediaGroup?.apply {
                        layoutParams = layoutParams?.apply {
                            // The height is set through the existing layout params; when the group
                            // has none, the assignment keeps null.
                            this.height = DensityUtil.getDp(194)
                        }
                        bindMediaView(this, null)
                    }

                }
            }
            // Goes to the clickViews parameter of setClickViews, while the list holding only the
            // bottom text goes to reactiveViews.
            val scrollListenerViews =
                listOfNotNull(content, mediaGroup, mediaAdImage, mediaVideo, mediaAdView)
            val clickViews =
                listOfNotNull(
                    bottomTextRef?.get()
                )
            setClickViews(rootView, scrollListenerViews, clickViews)
        }
    }

    override fun setClickViews(
        rootView: ViewGroup?,
        clickViews: List<View>,
        reactiveViews: List<View>?
    ) {
        super.setClickViews(rootView, clickViews, reactiveViews)
        val adHolder = get<HermesAD.Native>()
        (adHolder as? PangleNative)?.let {
            rootView?.let { rootView ->
                ActivityCallbackBinder.bindActivityCallback(rootView)
                // The SDK price is cleared only before the first show and only for a bid that is
                // not fixed-price.
                if (hasAdShow || (hasAdShow.not() && it.bundle.info.isFixedPrice)) {
                } else {
                    it.data.setPrice(null)
                }
                // Each SDK download callback maps to one DownloadState; onDownloadActive also
                // reports the app name through onStartDownload.
                it.data.setDownloadListener(object : TTAppDownloadListener {
                    override fun onDownloadActive(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        onStartDownload(appName)
                        updateDownloadState(DownloadState.InProgress(currBytes, totalBytes))
                    }

                    override fun onDownloadPaused(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        updateDownloadState(DownloadState.Pause.Progress(currBytes, totalBytes))
                    }

                    override fun onDownloadFailed(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        updateDownloadState(DownloadState.Error)
                    }

                    override fun onDownloadFinished(
                        totalBytes: Long,
                        fileName: String?,
                        appName: String?
                    ) {
                        updateDownloadState(DownloadState.Complete(false))
                    }

                    override fun onInstalled(fileName: String?, appName: String?) {
                        updateDownloadState(DownloadState.Complete(true))
                    }

                    override fun onIdle() {
                        updateDownloadState(DownloadState.Initial)
                    }
                })
                // The SDK owns click detection for both view lists; the callbacks below turn its
                // events into holder events.
                it.data.registerViewForInteraction(rootView, clickViews, reactiveViews,
                    object : TTNativeAd.AdInteractionListener {
                        override fun onAdShow(ad: TTNativeAd?) {
                            if (hasAdShow.not()) {
                                hasAdShow = true
                                onADEvent(ADEvent.Impression.SDK.Show())
                                validImpressionCounter.onNext(WeakReference<ViewGroup>(rootView))
                            }
                        }

                        override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                            // Both click callbacks send a custom click carrying the time since
                            // impression and the last touch info recorded for rootView, then the
                            // matching SDK click event.
                            impressionTime().let {
                                onADEvent(
                                    ADEvent.Click.Custom(
                                        duration = it,
                                        eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(
                                            rootView
                                        )
                                    )
                                )
                                onADEvent(ADEvent.Click.SDK.View(it))
                            }
                        }

                        override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                            impressionTime().let {
                                onADEvent(
                                    ADEvent.Click.Custom(
                                        duration = it,
                                        eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(
                                            rootView
                                        )
                                    )
                                )
                                onADEvent(ADEvent.Click.SDK.Creative(it))
                            }
                        }
                    })
            }
        }
    }

    /**
     * The super call runs before the subject is updated, so the base class sees each state before
     * the views change.
     */
    override fun updateDownloadState(state: DownloadState) {
        super.updateDownloadState(state)
        downloadState.onNext(state)
    }
}
