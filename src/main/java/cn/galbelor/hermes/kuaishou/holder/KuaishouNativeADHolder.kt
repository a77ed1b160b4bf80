/*
 * Adapts a Kuaishou native ad, reached through get() as KuaishouNative, to the NativeADHolder
 * contract. Getters expose its name, icon, images and bottom text, onRender fills the delegate
 * views, and setClickViews registers them with the SDK. Download callbacks go through
 * AppDownloadListenerAdapter into updateDownloadState and then onto the downloadState subject.
 * That subject's subscription rewrites the shared iconBottom and strBottomText fields and updates
 * the weakly held views captured in onRender. SDK show callbacks feed validImpressionCounter,
 * which is throttled to one-second windows, and destroy clears both subscriptions.
 */
package cn.galbelor.hermes.kuaishou.holder

import android.content.DialogInterface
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
import cn.galbelor.hermes.core.AppInfo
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
import cn.galbelor.hermes.core.util.HermesException
import cn.galbelor.hermes.core.log.HLogger as Logger
import cn.galbelor.hermes.core.util.ext.DensityUtil
import cn.galbelor.hermes.core.util.ext.load
import cn.galbelor.hermes.kuaishou.KuaishouNative
import cn.galbelor.provider_kuaishou.R

import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsAppDownloadListener
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.model.AdExposureFailedReason

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@Keep
class KuaishouNativeADHolder(
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : NativeADHolder(provider, globalADEventTracker, deviceInfoProvider) {

    /**
     * Because it starts at Initial, the init subscription receives a value at once. It keeps the
     * last state, so onRender can read downloadState.value to set up a freshly bound progress bar.
     */
    private val downloadState: BehaviorSubject<DownloadState> =
        BehaviorSubject.createDefault(DownloadState.Initial)
    /**
     * Holds the container that the SDK reported as shown. Its visibility at emission time decides
     * whether a valid impression fires.
     */
    private val validImpressionCounter: BehaviorSubject<ViewGroup> =
        BehaviorSubject.create()

    /**
     * Set during init from the Initial state while defaultBottomText is still null, so it stays
     * null until a later state arrives. Only the downloadState subscription writes it and
     * iconBottom.
     */
    private var strBottomText: String? = null
    private var iconBottom: Int = 0
    /**
     * The weak references keep the holder from holding rendered views alive. Once a view is
     * collected, get() returns null and the subscription skips that view.
     */
    private var progressBarRef: WeakReference<ProgressBar>? = null
    private var bottomTextRef: WeakReference<TextView>? = null
    /**
     * Captured in onRender from the ad's action description. A later Initial state copies it into
     * strBottomText.
     */
    private var defaultBottomText: String? = null

    private val disposable = CompositeDisposable()
    private val defaultAppName = "瑟瑟发抖广告狗"

    init {
        // Drops a state that equals the previous one. No scheduler is applied, so this runs on
        // whichever thread calls updateDownloadState.
        disposable.add(downloadState
            .distinctUntilChanged()
            .subscribe {
                val pb = progressBarRef?.get()
                val tv = bottomTextRef?.get()
                // Progress is applied before the switch. For Pause.Unknown and Error, progressOf
                // gives null, so the bar keeps its last value.
                progressOf(it)?.let { p -> pb?.progress = p }
                when (it) {
                    DownloadState.Initial -> {
                        iconBottom = R.drawable.hermes_ic_download
                        strBottomText = defaultBottomText
                    }
                    is DownloadState.InProgress -> {
                        iconBottom = R.drawable.hermes_ic_pause
                        // A total of 0 or less shows the text without a percentage.
                        if (it.total > 0) {
                            // Here total is above 0, so progressOf yields a number: 50 of 100
                            // gives 50 followed by a literal percent sign, which "%%" escapes.
                            strBottomText = String.format("下载中 %s%%", progressOf(it))
                        } else {
                            strBottomText = "下载中"
                        }
                    }
                    is DownloadState.Pause.Progress -> {
                        iconBottom = R.drawable.hermes_ic_resume
                        strBottomText = "继续下载"
                    }
                    DownloadState.Pause.Unknown -> {
                        iconBottom = R.drawable.hermes_ic_resume
                        strBottomText = "继续下载"
                    }
                    is DownloadState.Complete -> {
                        iconBottom = R.drawable.hermes_ic_install
                        // The installed flag chooses between the open text and the install text.
                        strBottomText = if (it.installed) {
                            "立即打开"
                        } else {
                            "立即安装"
                        }
                    }
                    DownloadState.Error -> {
                        iconBottom = R.drawable.hermes_ic_resume
                        strBottomText = "重新下载"
                    }
                }
                // tv is null when onRender found no bottom view. The text is still kept in
                // strBottomText for the bottomText getter.
                tv?.text = strBottomText
            })
        // throttleLatest passes the first show at once, then at most the latest one in each 1000
        // ms window. observeOn moves the visibility check to the main thread.
        disposable.add(validImpressionCounter
            .throttleLatest(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A container that is INVISIBLE or GONE by then produces no valid impression.
                if (it?.visibility == View.VISIBLE) {
                    onADEvent(ADEvent.Impression.Valid)
                }
            }
        )
    }

    /**
     * Bids are reported only for non-FIXED price types. Both prices are scaled by 100 before
     * they are truncated, so 12.7 becomes 1270.
     */
    override fun biddingNotification(ret: Boolean, price: Float) {
        val ad = get() as KuaishouNative?
        if (ad != null && ad.bundle.info.priceType != PriceType.FIXED) {
            if (ret) {
                if (3 >= HLogger.loggerLevel()) {
                    HLogger.log(3, "ks_bidding", "ks native 竞价成功 第二高价为 ${ad.bundle.biddingSecondPrice}")
                }
                // On a win the SDK receives the second-highest price: 8.5 becomes 850.
                ad.data.setBidEcpm((ad.bundle.biddingSecondPrice * 100).toInt())
            } else {
                val reason = AdExposureFailedReason()
                reason.winEcpm = (price * 100).toInt()
                if (3 >= HLogger.loggerLevel()) {
                    HLogger.log(3, "ks_bidding", "ks native 竞价失败 高价为 $price")
                }
                // On a loss the winning price travels in reason.winEcpm, so 9.99 is sent as 999.
                ad.data.reportAdExposureFailed(2, reason)
            }
        }
    }

    override fun destroy() {
        // Clearing before super.destroy stops both subscriptions, so no further state or
        // impression reaches the views or onADEvent.
        disposable.clear()
        super.destroy()
    }

    override val aDIcon: Int? get() {
        return R.drawable.kuaishou_ic_logo_native
    }

    /**
     * Video material (type 1) yields only its cover image as a one-item list, or an empty list
     * without a cover. Other types map imageList, which is empty when the list or the ad is
     * missing.
     */
    override val aDImages: List<ADImage> get() {
        val ad = get() as KuaishouNative?
        return when (ad?.data?.materialType) {
            1 -> {//	视频素材
                val coverImage = ad?.data?.videoCoverImage
                if (coverImage != null) {
                    arrayListOf(ADImage(coverImage.imageUrl, coverImage.width, coverImage.height))
                } else arrayListOf()
            }
            else -> {
                ad?.data?.imageList?.map { ADImage(it.imageUrl, it.width, it.height) } ?: emptyList()
            }
        }
    }

    /**
     * A null or empty appName falls back to the bundle's fallbackName, then to defaultAppName.
     */
    override val aDUserName: String get() {
        val ad = get() as KuaishouNative?
        return if (ad?.data?.appName.isNullOrEmpty()) {
            ad?.bundle?.fallbackName ?: defaultAppName
        } else ad?.data?.appName ?: defaultAppName
    }

    /**
     * With no app icon it falls back to the bundle icon, then to an empty string, which onRender
     * skips when loading.
     */
    override val avatarIcon: String get() {
        val ad = get() as KuaishouNative?
        return if (ad?.data?.appIconUrl.isNullOrEmpty()) {
            ad?.bundle?.icon?.url ?: ""
        } else ad?.data?.appIconUrl ?: ""
    }

    /**
     * Only app ads (interactionType 1) show the download-state icon. iconBottom holds 0 only until
     * the init subscription sets it from Initial.
     */
    override val bottomIcon: Int get() {
        return if (isAppAd) {
            iconBottom
        } else R.drawable.hermes_ic_desc
    }

    /**
     * For app ads the download text wins, then the action description, then the captured default.
     * Other ads never show download text.
     */
    override val bottomText: String get() {
        val ad = get() as KuaishouNative?
        return if (isAppAd) {
            strBottomText ?: ad?.data?.actionDescription ?: defaultBottomText ?: ""
        } else {
            ad?.data?.actionDescription ?: defaultBottomText ?: ""
        }
    }

    override val description: String get() {
        return (get() as KuaishouNative?)?.data?.adDescription ?: ""
    }

    override val isAppAd: Boolean get() {
        return (get() as KuaishouNative?)?.data?.interactionType == 1
    }

    override fun onBindMediaView(ad: HermesAD.Native, mediaContainer: ViewGroup, videoAdListener: NativeADHolder.VideoAdListener?) {
        // Only KuaishouNative ads with material type 1 are bound. Any other input leaves
        // mediaContainer untouched.
        val kuaishouAd = (ad as? KuaishouNative) ?: return

        when (kuaishouAd.data.materialType) {
            1 -> {//	视频素材
                val adPlayConfig = KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(ad.bundle.info.isAutoVoice && ad.bundle.info.autoVoiceDelay == 0)//视频声音
                    .dataFlowAutoStart(AppInfo.getIsAutoPlay(ad.bundle.info.isAutoPlay))//非wifi流量环境自动播放
                    .build()

                // Cleared first, so binding again replaces the video instead of stacking a second
                // view.
                mediaContainer.removeAllViews()
                val adVideoView: View? = kuaishouAd.data.getVideoView(mediaContainer.context, adPlayConfig)
                // The SDK may return a view still attached to another parent, and Android's
                // addView throws for a view that already has a parent. It is detached first, and
                // the logging only reports that case when error logging is enabled.
                adVideoView?.parent?.let {
                    if (it is ViewGroup) {
                        it.removeView(adVideoView)
                        if (Logger.enableLogE) {
                            Logger.logE("kuaishouAD", "KuaiShouNativeADHolder parent:${it.context}, mediaContainer:${mediaContainer.context}")
                            val illegalArgumentException = IllegalArgumentException("KuaiShouNativeADHolder parent:${it.context}, mediaContainer:${mediaContainer.context}")
                            Logger.catchException(HermesException("NativeHolder", illegalArgumentException))
                            val exp = RuntimeException("KuaiShouNativeADHolder media view parent::$it")
                            Logger.logE("kuaishouAD", exp)
                        }

                    }
                }
                if (adVideoView != null) mediaContainer.addView(adVideoView)
                if (Logger.enableLogE) {
                    val exp = RuntimeException("KuaiShouNativeADHolder media add view:${mediaContainer}")
                    Logger.logE("kuaishouAD", exp)
                }
                // Forwards only start and completion to the caller's listener, which may be null.
                kuaishouAd.data.setVideoPlayListener(VideoPlayListenerAdapter(videoAdListener))
            }
        }
    }

    override fun <V : View> onRender(ad: HermesAD.Native, delegateMap: Map<Int, ADHolder.ViewProvider<V>>) {
        // super runs first. The fields set below must be in place before the setClickViews call at
        // the end reads bottomTextRef.
        super.onRender(ad, delegateMap)

        val kuaishouAd = (ad as? KuaishouNative) ?: return

        val viewRoot: ViewGroup? = delegateMap[R.string.hermes_native_tag_root]?.delegate() as? ViewGroup
        val viewIcon: ImageView? = delegateMap[R.string.hermes_native_tag_avatar]?.delegate() as? ImageView
        avatarIcon.takeIf { it.isNotEmpty() }?.let { imageUrl ->
            viewIcon?.let { it.load(Uri.parse(imageUrl)) }
        }
        val viewTitle: TextView? = delegateMap[R.string.hermes_native_tag_name]?.delegate() as? TextView
        viewTitle?.text = if (kuaishouAd.data.appName.isNullOrEmpty()) {
            ad.bundle.fallbackName ?: defaultAppName
        } else kuaishouAd.data.appName
        val viewDesc: TextView? = delegateMap[R.string.hermes_native_tag_content]?.delegate() as? TextView
        viewDesc?.text = kuaishouAd.data.adDescription
        val viewBottom: TextView? = delegateMap[R.string.hermes_native_tag_bottom]?.delegate() as? TextView
        bottomTextRef = viewBottom?.let { WeakReference(it) }
        defaultBottomText = kuaishouAd.data.actionDescription
        // The current download text is shown, or the action description before any state.
        bottomTextRef?.get()?.text = strBottomText ?: defaultBottomText
        val progressBar: ProgressBar? = delegateMap[R.string.hermes_native_tag_progress]?.delegate() as? ProgressBar
        progressBarRef = progressBar?.let { WeakReference(it) }
        // Reuses the last known state, so a re-rendered bar matches an ongoing download: Complete
        // shows 100.
        progressOf(downloadState.value)?.let { p -> progressBar?.progress = p }
        val mediaContainer = delegateMap[R.string.hermes_native_tag_media_group]?.delegate() as? ViewGroup
        val viewVideo = delegateMap[R.string.hermes_native_tag_media_video]?.delegate() as? FrameLayout
        val nineImageView: ADNineImageView? = delegateMap[R.string.hermes_native_tag_media_grid]?.delegate() as? ADNineImageView
        val viewImage: ImageView? = delegateMap[R.string.hermes_native_tag_media_image]?.delegate() as? ImageView

        when (kuaishouAd.data.materialType) {
            1 -> {//	视频素材
                mediaContainer?.let {
                    // Fixes the media height at 194 dp, but only when layoutParams already exist.
                    it.layoutParams = it.layoutParams?.apply { height = DensityUtil.getDp(194) }
                    bindMediaView(it, null)
                }
            }
            // Image types 2 and 3 hide the video frame and pass the images to updateImages. Other
            // types leave the media views as they are.
            2,  // 图片素材
            3 -> {
                viewVideo?.visibility = View.GONE
                updateImages((kuaishouAd.data.imageList?.map { image -> ADImage(image.imageUrl, image.width, image.height) })?.toMutableList() ?: arrayListOf())
            }
        }

        // Description and media views become click views, and the bottom text is the reactive
        // view. listOfNotNull drops any view the layout did not provide.
        setClickViews(viewRoot, listOfNotNull(viewDesc, mediaContainer, viewImage, viewVideo, nineImageView), listOfNotNull(bottomTextRef?.get()))
    }

    /**
     * The progress bar's percentage of a download state, or null for a state that leaves the bar
     * as it is. For example, current 37 of total 200 gives 18.5, which toInt truncates to 18.
     */
    private fun progressOf(state: DownloadState?): Int? = when (state) {
        DownloadState.Initial -> 0
        is DownloadState.InProgress -> if (state.total > 0) (state.current.toDouble() / state.total * 100).toInt() else null
        is DownloadState.Pause.Progress -> if (state.total > 0) (state.current.toDouble() / state.total * 100).toInt() else null
        is DownloadState.Complete -> 100
        else -> null
    }

    override fun setClickViews(b: ViewGroup?, clickViews: List<View>, reactiveViews: List<View>?) {
        super.setClickViews(b, clickViews, reactiveViews)

        // The early returns happen after super has already run, so the base registration still
        // takes place without a Kuaishou ad or a root.
        val kuaishouAd = (get() as KuaishouNative?) ?: return
        val viewContainer = b ?: return
        val appName = kuaishouAd.data.appName
        // The download listener is attached before registration, so download callbacks reach this
        // holder's updateDownloadState.
        kuaishouAd.data.setDownloadListener(AppDownloadListenerAdapter(appName, this, viewContainer, clickViews, reactiveViews))
        // The SDK receives the click and reactive views as one combined list.
        val allViews = clickViews.toMutableList().apply { reactiveViews?.let { addAll(it) } }
        ActivityCallbackBinder.bindActivityCallback(viewContainer)
        kuaishouAd.data.registerViewForInteraction(viewContainer, allViews, object : KsNativeAd.AdInteractionListener {
            override fun onAdShow(ad: KsNativeAd?) {
                onADEvent(ADEvent.Impression.SDK.Show())
                validImpressionCounter.onNext(viewContainer)
            }

            override fun onAdClicked(view: View?, ad: KsNativeAd?) {
                // One timestamp is shared by both click events, so their durations match.
                val now = impressionTime()
                onADEvent(ADEvent.Click.Custom(duration = now, eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(viewContainer)))
                onADEvent(ADEvent.Click.SDK.View(now))
            }

            override fun handleDownloadDialog(listener: DialogInterface.OnClickListener?): Boolean {
                return false
            }

            override fun onDownloadTipsDialogShow() {
            }

            override fun onDownloadTipsDialogDismiss() {
            }
        })
    }

    override fun updateDownloadState(state: DownloadState) {
        super.updateDownloadState(state)
        // super runs first, then every state, including repeats, is pushed. distinctUntilChanged
        // later filters out repeats before the views are touched.
        downloadState.onNext(state)
    }

    /**
     * Maps SDK download callbacks onto DownloadState. Progress is treated as a percentage out of
     * 100, so 42 becomes InProgress(42, 100) and shows 42%. A started download calls
     * onStartDownload instead of emitting a state.
     */
    internal class AppDownloadListenerAdapter(private val appName: String?, private val holder: KuaishouNativeADHolder, private val group: ViewGroup, clickViews: List<View>, reactiveViews: List<View>?) : KsAppDownloadListener {
        override fun onIdle() {
            holder.updateDownloadState(DownloadState.Initial)
        }

        override fun onDownloadStarted() {
            holder.onStartDownload(appName)
        }

        override fun onProgressUpdate(progress: Int) {
            holder.updateDownloadState(DownloadState.InProgress(progress.toLong(), 100))
        }

        override fun onDownloadFinished() {
            holder.updateDownloadState(DownloadState.Complete(false))
        }

        override fun onDownloadFailed() {
            holder.updateDownloadState(DownloadState.Error)
        }

        override fun onInstalled() {
            holder.updateDownloadState(DownloadState.Complete(true))
        }
    }
}
