/*
 * Adapts a Baidu native ad response to the NativeADHolder contract. Property getters read the
 * title, text, icons and images from the response. onRender fills the host's tagged views and
 * registers them for clicks, and video responses get an XNativeView player. Baidu callbacks arrive
 * through AdInteractionListener2, which turns exposures, clicks and status changes into ADEvents
 * and DownloadState updates. Those states pass through a BehaviorSubject whose subscriber rewrites
 * the weakly held bottom label, icon and progress bar, and destroy drops both subscriptions and
 * the view references.
 */
package cn.galbelor.hermes.baidu.holder

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Keep

import cn.galbelor.hermes.baidu.BaiduNative
import cn.galbelor.hermes.baidu.R
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.ADHolder
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADImage
import cn.galbelor.hermes.core.model.DownloadState
import cn.galbelor.hermes.core.model.PriceType
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.ADNineImageView
import cn.galbelor.hermes.core.util.ext.DensityUtil
import cn.galbelor.hermes.core.util.ext.ImageLoader
import cn.galbelor.hermes.media.util.MediaTypes

import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@Keep
open class BaiduNativeADHolder(
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : NativeADHolder(provider, globalADEventTracker, deviceInfoProvider) {


    /**
     * Label computed in onRender before any download progress; the Initial state restores it.
     */
    private var defaultBottomText: String? = null
    /**
     * Current label driven by the download status; while it is null, getCreativeText falls back to
     * the response's button text.
     */
    private var strBottomText: String? = null
    /**
     * Drawable that bottomIcon returns for app ads; the subscriber below sets it at construction,
     * because downloadState starts with Initial.
     */
    private var iconBottom: Int = 0

    /**
     * Weak references keep the holder from holding the host's views; either may be null or
     * cleared, and every use of them is null-safe.
     */
    private var progressBarRef: WeakReference<ProgressBar>? = null
    private var bottomTextRef: WeakReference<TextView>? = null

    /**
     * Seeded with Initial, so the subscriber below runs once at construction, while the views and
     * defaultBottomText are still null.
     */
    private val downloadState = BehaviorSubject.createDefault<DownloadState>(DownloadState.Initial)
    /**
     * Fed by onADExposed with the root view, at most once per holder.
     */
    internal val validImpressionCounter = BehaviorSubject.create<WeakReference<ViewGroup?>>()
    private val disposable = CompositeDisposable().apply {
        // distinctUntilChanged drops a state equal to the previous one, so repeated status
        // callbacks do not rewrite the views.
        add(downloadState.distinctUntilChanged().subscribe { state ->
            val progressBar = progressBarRef?.get()
            val textView = bottomTextRef?.get()
            when (state) {
                is DownloadState.Initial -> {
                    progressBar?.progress = 0
                    iconBottom = R.drawable.hermes_ic_download
                    strBottomText = defaultBottomText
                }

                is DownloadState.InProgress -> {
                    iconBottom = R.drawable.hermes_ic_pause
                    if (state.total > 0) {
                        // Integer percentage truncated toward zero: current 37 of total 200 gives
                        // 18.5, shown as 18 on the bar and in the label.
                        val value = (state.current.toDouble() / state.total * 100).toInt()
                        progressBar?.progress = value
                        strBottomText = String.format("下载中 %s%%", value)
                    } else {
                        // An unknown total leaves the progress bar where it was and shows the
                        // label without a number.
                        strBottomText = "下载中"
                    }
                }

                is DownloadState.Pause.Progress -> {
                    iconBottom = R.drawable.hermes_ic_resume
                    // A pause keeps the last percentage on the bar but always shows the resume
                    // label.
                    if (state.total > 0) {
                        val value = (state.current.toDouble() / state.total * 100).toInt()
                        progressBar?.progress = value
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
                    // wrapADStatusToDownloadState maps status 103 to installed true and status 101
                    // to false.
                    strBottomText = if (state.installed) "立即打开" else "立即安装"
                }

                is DownloadState.Error -> {
                    iconBottom = R.drawable.hermes_ic_download
                    strBottomText = "重新下载"
                }
            }
            // The label is written for every state, so Initial puts defaultBottomText back.
            textView?.text = strBottomText
        })
        // throttleLatest passes the first item at once and then at most the latest one per second.
        // The visibility check runs on the main thread, and a collected view or one that is not
        // VISIBLE raises no Valid impression.
        add(validImpressionCounter.throttleLatest(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { visibility ->
                if (visibility?.get()?.visibility == View.VISIBLE) {
                    onADEvent(ADEvent.Impression.Valid)
                }
            }
        )
    }

    /**
     * Prefers the status label; otherwise it uses getBtnText, which returns a non-null label even
     * when the response is missing.
     */
    private fun getCreativeText(): String {
        val ad = get() as? BaiduNative
        return strBottomText ?: getBtnText(ad?.data) ?: defaultBottomText ?: ""
    }

    /**
     * Maps the SDK's integer status: 0..100 is a percentage (45 becomes InProgress(45, 100), shown
     * as 45%). 101 and 103 are Complete without and with install, 102 is a pause with unknown
     * progress, 104 is Error and any other value is Initial.
     */
    internal fun wrapADStatusToDownloadState(ad: BaiduNative): DownloadState {
        return when (val status = ad.data.downloadStatus) {
            in 0..100 -> DownloadState.InProgress(status.toLong(), 100)
            101 -> DownloadState.Complete(false)
            102 -> DownloadState.Pause.Unknown
            103 -> DownloadState.Complete(true)
            104 -> DownloadState.Error
            else -> DownloadState.Initial
        }
    }

    /**
     * Reports the auction result to Baidu only for the two real-time price types; other ads are
     * left alone.
     */
    override fun biddingNotification(ret: Boolean, price: Float) {
        val ad = get<BaiduNative>()
        if (ad is BaiduNative && (ad.bundle.info.priceType == PriceType.REAL_TIME || ad.bundle.info.priceType == PriceType.REAL_TIME_BIDDING)) {
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "BaiduAD", "baidu 竞价 bidding :$ret,$price")
            }
            if (ret) {
                // Win price derived from ad.price(): a price of 5.0 gives (5.0 - 1) * 100.0 =
                // 400.0, sent as "400.0".
                val price = (ad.price() - 1) * 100.0
                ad.data.biddingSuccess(price.toString())
            } else {
                ad.data.biddingFail("203")
            }
        }
    }

    /**
     * Clears both subscriptions first, so no late state or impression tick touches the views, then
     * drops the weak references before the base cleanup.
     */
    override fun destroy() {
        disposable.clear()
        progressBarRef?.clear()
        progressBarRef = null
        bottomTextRef?.clear()
        bottomTextRef = null
        super.destroy()
    }

    override val aDIcon: Int? get() {
        return R.drawable.baidu_ic_logo_native
    }

    /**
     * Returns one of four results. A mediaType of 3 gives one empty-url placeholder with -1 sizes.
     * A non-empty main url gives that picture with its reported size. Otherwise each multi-picture
     * url is returned with -1 sizes, or an empty list if there are none.
     */
    override val aDImages: List<ADImage> get() {
        val ad = get() as? BaiduNative

        if (mediaType == 3) {
            return listOf(ADImage("", -1, -1))
        }

        return if (ad != null && ad.data?.imageUrl?.isNotEmpty() == true) {
            listOf(
                ADImage(
                    url = ad.data?.imageUrl!!,
                    width = ad.data.mainPicWidth,
                    height = ad.data.mainPicHeight
                )
            )
        } else {
            ad?.data?.multiPicUrls?.map {
                ADImage(
                    url = it,
                    width = -1,
                    height = -1
                )
            } ?: emptyList()
        }
    }

    override val aDUserName: String get() {
        val ad = get() as? BaiduNative
        // Falls back to the bundle's fallbackName, then to an empty string.
        return ad?.data?.title ?: ad?.bundle?.fallbackName ?: ""
    }

    override val avatarIcon: String get() {
        val ad = get() as? BaiduNative
        var url = ""
        // The response's icon url wins. The bundle icon is used only when that url is null or
        // empty, and the result can still be empty.
        if (ad?.data?.iconUrl.isNullOrEmpty()) {
            ad?.bundle?.icon?.url?.also { url = it }
        } else {
            ad?.data?.iconUrl?.also { url = it }
        }
        return url
    }

    override val bottomIcon: Int get() {
        val ad = get() as? BaiduNative
        // Only app ads follow the download state; all other ads show the description icon.
        return if (isAppAd) iconBottom else R.drawable.hermes_ic_desc
    }

    override val bottomText: String get() {
        return if (isAppAd) getCreativeText() else "查看详情"
    }

    /**
     * Action types 2 and 3 get a label from the same status codes that wrapADStatusToDownloadState
     * uses. Other types, and statuses outside 0..104, use the SDK button string when it is
     * non-empty, or else a fixed default. A null response gets the details label.
     */
    fun getBtnText(nrAd: NativeResponse?): String {
        if (nrAd == null) return "查看详情"

        val btnText = nrAd.actButtonString

        when (nrAd.adActionType) {
            2, 3 -> {
                val downloadStatus = nrAd.downloadStatus
                return when (downloadStatus) {
                    in 0..100 -> "下载中：$downloadStatus%"
                    101 -> "点击安装"
                    102 -> "继续下载"
                    103 -> "点击启动"
                    104 -> "重新下载"
                    else -> btnText.takeIf { !it.isNullOrEmpty() } ?: "点击下载"
                }
            }

            else -> return btnText.takeIf { !it.isNullOrEmpty() } ?: "查看详情"
        }
    }

    override val description: String get() {
        return (get() as? BaiduNative)?.data?.desc ?: ""
    }

    /**
     * Requires action type 2 and all four app disclosure fields non-empty, so a type-3 response is
     * not an app ad here even though getBtnText gives it download labels.
     */
    override val isAppAd: Boolean get() {
        val data = (get() as? BaiduNative)?.data ?: return false
        return data.adActionType == 2
                && !data.appVersion.isNullOrEmpty()
                && !data.publisher.isNullOrEmpty()
                && !data.appPrivacyLink.isNullOrEmpty()
                && !data.appPermissionLink.isNullOrEmpty()
    }

    /**
     * Does nothing unless the ad is a BaiduNative whose bundle mediaType is 3; in that case it
     * replaces the container's children with a new XNativeView.
     */
    override fun onBindMediaView(
        ad: HermesAD.Native,
        mediaContainer: ViewGroup,
        videoAdListener: NativeADHolder.VideoAdListener?
    ) {
        if (ad !is BaiduNative) {
            return
        }
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "BaiduAD", "ad.data.mediaMode ${ad.bundle.mediaType}")
        }
        if (ad.bundle.mediaType == 3) {
            val xNativeView = XNativeView(mediaContainer.context)
            // 插入视频View
            mediaContainer.removeAllViews()
            mediaContainer.addView(xNativeView)

            // Muted unless auto-voice is on with zero delay; for example, isAutoVoice true with
            // autoVoiceDelay 2 still starts muted.
            val muteVideo = ad.bundle.info.isAutoVoice.not() || ad.bundle.info.autoVoiceDelay != 0
            xNativeView.setVideoMute(muteVideo)
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "BaiduAD", "mute $muteVideo")
            }
            xNativeView.setShowProgress(true)
            xNativeView.setProgressBarColor(Color.GRAY)
            xNativeView.setProgressBackgroundColor(Color.BLACK)
            xNativeView.setProgressHeightInDp(1)

            xNativeView.setNativeItem(ad.data)
            xNativeView.setUseDownloadFrame(true)

            xNativeView.setNativeViewClickListener(VideoClickListener)

            xNativeView.setNativeVideoListener(VideoListener(xNativeView))
            xNativeView.render()
        }
    }

    /**
     * Runs the base render first, then fills the host's views by tag; a missing or wrongly typed
     * view is skipped by the safe casts.
     */
    override fun <V : View> onRender(
        ad: HermesAD.Native,
        delegateMap: Map<Int, ADHolder.ViewProvider<V>>
    ) {
        super.onRender(ad, delegateMap)
        if (ad !is BaiduNative) {
            return
        }

        val rootView = delegateMap[R.string.hermes_native_tag_root]?.delegate() as? ViewGroup
        val avatar = delegateMap[R.string.hermes_native_tag_avatar]?.delegate() as? ImageView
        // The avatar is loaded only for a non-empty url.
        avatarIcon.takeIf { it.isNotEmpty() }?.also {
            avatar?.run {
                val uri = Uri.parse(it)
                ImageLoader.load(this, uri)
            }
        }

        (delegateMap[R.string.hermes_native_tag_name]?.delegate() as? TextView)?.apply {
            text = aDUserName
        }

        val content = (delegateMap[R.string.hermes_native_tag_content]?.delegate() as? TextView)?.apply {
            text = this@BaiduNativeADHolder.description
        }

        val bottomText = delegateMap[R.string.hermes_native_tag_bottom]?.delegate() as? TextView
        // Saves the bottom view for the download-state subscriber. The label for the current state
        // then becomes the default that Initial restores.
        bottomTextRef = bottomText?.let { WeakReference(it) }
        defaultBottomText = this.bottomText
        bottomTextRef?.get()?.text = defaultBottomText

        // A missing progress view leaves progressBarRef null, so percentages update only the
        // label.
        progressBarRef = (delegateMap[R.string.hermes_native_tag_progress]?.delegate() as? ProgressBar)?.let { WeakReference(it) }

        val mediaGroup = delegateMap[R.string.hermes_native_tag_media_group]?.delegate() as? ViewGroup
        val mediaVideo = delegateMap[R.string.hermes_native_tag_media_video]?.delegate() as? FrameLayout
        val mediaGrid = delegateMap[R.string.hermes_native_tag_media_grid]?.delegate() as? ADNineImageView
        val mediaImg = delegateMap[R.string.hermes_native_tag_media_image]?.delegate() as? ImageView

        // Media type comes from MediaTypes on the response here, not from bundle.mediaType as in
        // onBindMediaView; any type other than 1, 2 or 3 binds no media.
        when (MediaTypes.getMediaType(ad.data)) {
            1, 2 -> {
                mediaVideo?.visibility = View.GONE
                updateImages(aDImages.toMutableList())
            }

            3 -> {
                // 视频类型适配
                mediaGroup?.run {
                    val params = layoutParams
                    // Fixed 194 dp height for the group before the player is bound into it.
                    params?.height = DensityUtil.getDp(194)
                    layoutParams = params
                    bindMediaView(this, null)
                }
            }
        }
        // The bottom label is the only reactive view; the click views include the root itself.
        setClickViews(
            rootView,
            listOfNotNull(content, mediaGroup, mediaImg, mediaVideo, mediaGrid, rootView),
            listOfNotNull(bottomTextRef?.get())
        )
    }

    /**
     * Binds only when the ad is a BaiduNative and the root is non-null. The activity callback is
     * bound on the same root that onAdClick later queries for event info.
     */
    override fun setClickViews(root: ViewGroup?, clickViews: List<View>, reactiveViews: List<View>?) {
        super.setClickViews(root, clickViews, reactiveViews)
        val ad = get() as? BaiduNative
        if (ad != null && root != null) {
            ActivityCallbackBinder.bindActivityCallback(root)
            ad.data.setAdPrivacyListener(DownloadWindowListener())
            ad.data.registerViewForInteraction(root, clickViews, reactiveViews, AdInteractionListener2(ad, this, root, clickViews, reactiveViews))
        }
    }

    /**
     * Set on the first exposure and never reset here, so the Show event and the valid-impression
     * check happen once per holder.
     */
    internal var hasAdShow = false

    /**
     * Base handling runs first, then the subject that drives the bottom views.
     */
    override fun updateDownloadState(state: DownloadState) {
        super.updateDownloadState(state)
        downloadState.onNext(state)
    }

    /**
     * Bridges Baidu's interaction callbacks to the holder; group is the root passed to
     * registerViewForInteraction.
     */
    internal class AdInteractionListener2(
        private val bn: BaiduNative, private val holder: BaiduNativeADHolder,
        private val group: ViewGroup,
        clickViews: List<*>,
        reactiveViews: List<*>?
    ) : NativeResponse.AdInteractionListener {

        override fun onADExposed() {
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "BaiduAD", "onAdShow ")
            }
            // Only the first exposure per holder is forwarded.
            if (!holder.hasAdShow) {
                holder.hasAdShow = !holder.hasAdShow
                holder.onADEvent(ADEvent.Impression.SDK.Show())
                holder.validImpressionCounter.onNext(WeakReference(group))
            }
        }

        override fun onADExposureFailed(code: Int) {
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "BaiduAD", "onADExposureFailed $code")
            }
            // The failure code is wrapped in a Throwable message so it travels with the error
            // event.
            holder.onADEvent(ADEvent.Error(Throwable("code: $code")))
        }

        override fun onADStatusChanged() {
            // Reads the status from the response again, then routes it through
            // updateDownloadState.
            holder.updateDownloadState(holder.wrapADStatusToDownloadState(bn))
        }

        override fun onAdClick() {
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "BaiduAD", "onAdClick ")
            }
            // Both click events carry the same impression time, and the custom one also carries
            // the event info the binder recorded for the root.
            val impressionTime = holder.impressionTime()
            val eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(group)
            holder.onADEvent(ADEvent.Click.Custom(null, null, impressionTime, eventInfo))
            holder.onADEvent(ADEvent.Click.SDK.View(impressionTime))
        }

        /**
         * Only logged; no event is raised.
         */
        override fun onAdUnionClick() {
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "BaiduAD", "onAdUnionClick")
            }
        }
    }

}
