/*
 * Adapts a Tencent SDK unified native ad to the Hermes NativeADHolder contract. The getters turn
 * the ad's data into text, icons and images. onRender fills the caller's delegate views, wraps the
 * root layout in a NativeAdContainer and binds the ad to it through setClickViews. Pattern-2 ads
 * get a MediaView whose video options come from the bundle info. SDK callbacks flow back through
 * NativeEventListener into onADEvent, a throttled visibility check and download-state updates,
 * while an Application lifecycle callback resumes the ad after an SDK activity is left. destroy
 * must run to drop the subscription, the lifecycle registration and the weak view references.
 */
package cn.galbelor.hermes.tencent.holder

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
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
import cn.galbelor.hermes.core.util.extension.getAllFields
import cn.galbelor.hermes.core.util.ext.DensityUtil.getDp
import cn.galbelor.hermes.core.util.ext.load
import cn.galbelor.hermes.tencent.R
import cn.galbelor.hermes.tencent.TencentNativeAD
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Holds one Tencent native ad through its display. Construction registers lifecycle callbacks with
 * the Application, so each instance stays registered until destroy runs.
 */
class TencentNativeADHolder(
    private val application: Application,
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : NativeADHolder(provider, globalADEventTracker, deviceInfoProvider) {

    /**
     * Receives video callbacks from the MediaView bound in onBindMediaView; only click, resume,
     * start and completion do more than log.
     */
    class MediaEventListener(
        private val ad: HermesAD.Native,
        private val videoAdListener: VideoAdListener?
    ) : NativeADMediaListener {
        /**
         * A click sets mute to the opposite of isAutoVoice. So with auto voice enabled, a video
         * that started muted because of a voice delay becomes audible.
         */
        override fun onVideoClicked() {
            HLogger.d(TAG) { "onVideoClicked" }
            (ad as TencentNativeAD).data.setVideoMute(!ad.bundle.info.isAutoVoice)
        }

        /**
         * Completion and start are forwarded only when a videoAdListener was supplied; with null
         * they are just logged.
         */
        override fun onVideoCompleted() {
            HLogger.d(TAG) { "onVideoCompleted" }
            videoAdListener?.onVideoCompleted()
        }

        override fun onVideoError(error: AdError?) {
            HLogger.d(TAG) { "onVideoError code: ${error?.errorCode} msg: ${error?.errorMsg}" }
        }

        override fun onVideoInit() {
            HLogger.d(TAG) { "onVideoInit" }

        }

        override fun onVideoLoaded(duration: Int) {
            HLogger.d(TAG) { "onVideoLoaded" }
        }

        override fun onVideoLoading() {
            HLogger.d(TAG) { "onVideoLoading" }
        }

        override fun onVideoPause() {
            HLogger.d(TAG) { "onVideoPause" }
        }

        override fun onVideoReady() {
            HLogger.d(TAG) { "onVideoReady" }
        }

        /**
         * Resume reapplies the same mute rule as a click, replacing whatever mute state
         * onBindMediaView chose for autoplay.
         */
        override fun onVideoResume() {
            HLogger.d(TAG) { "onVideoResume" }
            (ad as TencentNativeAD).data.setVideoMute(!ad.bundle.info.isAutoVoice)
        }

        override fun onVideoStart() {
            HLogger.d(TAG) { "onVideoStart" }
            videoAdListener?.onVideoStart()
        }

        override fun onVideoStop() {
            HLogger.d(TAG) { "onVideoStop" }
        }

    }

    /**
     * Installed on the ad data by setClickViews; turns SDK ad callbacks into holder events and
     * keeps root for click context and the visibility check.
     */
    class NativeEventListener(
        private val ad: TencentNativeAD,
        private val holder: TencentNativeADHolder,
        private val root: ViewGroup,
        clickViews: List<View>
    ) : NativeADEventListener {

        /**
         * Each SDK click is reported twice with the same impression time. The first is a custom
         * click carrying the event info ActivityCallbackBinder holds for root, then an SDK view
         * click.
         */
        override fun onADClicked() {
            val time = holder.impressionTime()
            holder.onADEvent(
                ADEvent.Click.Custom(
                    null, null, time,
                    ActivityCallbackBinder.getLastEventInfoWithView(root)
                )
            )
            holder.onADEvent(ADEvent.Click.SDK.View(time))
        }

        /**
         * A null error still yields an Error event, with both fields rendered as null in the
         * message.
         */
        override fun onADError(error: AdError?) {
            holder.onADEvent(ADEvent.Error(Throwable("code: ${error?.errorCode}, msg: ${error?.errorMsg}")))
        }

        /**
         * Exposure is reported at once. Pushing root into visibilitySubject then lets the init
         * subscription decide whether a Valid impression follows.
         */
        override fun onADExposed() {
            holder.onADEvent(ADEvent.Impression.SDK.Exposure())
            holder.visibilitySubject.onNext(WeakReference(root))
        }

        /**
         * Download state is pushed only for app ads, but the bottom button label is rebuilt on
         * every status change. It goes through the weak reference set in onRender, so nothing
         * changes if that TextView is gone.
         */
        override fun onADStatusChanged() {
            if (ad.data.isAppAd) {
                holder.updateDownloadState(holder.toDownloadState(ad))
            }
            holder.bottomTextRef?.get()?.text = holder.bottomText
        }

    }

    /**
     * Owns the visibility subscription made in init; destroy clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Weak so the holder never keeps the rendered button alive; set in onRender and read by
     * NativeEventListener to refresh its label.
     */
    var bottomTextRef: WeakReference<TextView>? = null
    /**
     * Replays the latest root to a new subscriber. It must be declared above init, which
     * subscribes to it during construction.
     */
    internal val visibilitySubject = BehaviorSubject.create<WeakReference<ViewGroup>>()
    /**
     * Container found or created in onRender; when set, setClickViews binds the ad to it instead
     * of searching from root.
     */
    private var adContainerRef: WeakReference<NativeAdContainer>? = null

    /**
     * Lazy, but first created inside init when it is registered; it keeps only a weak reference
     * back to this holder.
     */
    private val activityCallbacks by lazy {
        ActivityCallbacks(this)
    }

    /**
     * throttleLatest passes the first root at once, then at most the latest one per second. For
     * example, exposures at 0 ms and 300 ms give checks near 0 ms and 1000 ms. Each check runs on
     * the main thread and fires Valid only if the root still exists and is VISIBLE then.
     */
    init {
        disposables.add(
            visibilitySubject.throttleLatest(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it?.get()?.visibility == View.VISIBLE) {
                        onADEvent(ADEvent.Impression.Valid)
                    }
                }
        )
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    /**
     * Adds the object from getMediaPicView to the MediaView unless a child of MEDIA_PIC_CLASS_NAME
     * is already there, so repeated calls do not stack copies. Any failure is reported through
     * catchException and otherwise ignored.
     */
    private fun fixMediaCover(mediaView: MediaView) {
        try {
            // 判断是否有tx自定义的MediaView
            var isNeedAdd = true
            for (i in 0 until mediaView.childCount) {
                val childView = mediaView.getChildAt(i)
                if (childView.javaClass.name == MEDIA_PIC_CLASS_NAME) {
                    isNeedAdd = false
                    break
                }
            }
            HLogger.d(TAG) { "gdt_media_fix isNeedAdd $isNeedAdd" }
            if (isNeedAdd) {
                val mediaView2 = getMediaPicView()
                HLogger.d(TAG) { "gdt_media_fix getMediaPicView $mediaView2" }
                // The reflected value has no static type, so it is added only when it really is a
                // View.
                if (mediaView2 is View) {
                    mediaView.addView(mediaView2)
                }
            }
        } catch (e: Throwable) {
            Logger.catchException(HermesException("VideoCoverFix", e))
        }
    }

    /**
     * Reads a private object out of the ad data by reflection. It takes declared field a of the
     * data's own class, then the first field named j that getAllFields returns for that value.
     * Returns that field's value; a missing field or any other failure is reported and yields
     * null.
     */
    private fun getMediaPicView(): Any? {
        try {
            val unifiedAd = ad as TencentNativeAD
            val data = unifiedAd.data
            // 根据 data 获取 r.a
            val declaredField = data.javaClass.getDeclaredField("a")
            if (declaredField != null) {
                declaredField.isAccessible = true
                val rA = declaredField.get(data)
                // 从 r.a 中获取 j
                val listData = rA.getAllFields().firstOrNull { it.name == "j" }
                if (listData != null) {
                    listData.isAccessible = true
                    return listData.get(rA)
                }
                return null
            }
            return null
        } catch (e: Throwable) {
            Logger.catchException(HermesException("VideoCoverFix", e))
            return null
        }
    }

    companion object {
        private val TAG = "Hermes"

        private const val MEDIA_PIC_CLASS_NAME =
            "com.qq.e.comm.plugin.gdtnativead.r.c"
    }

    //将广点通的竞价结果回传给广点通流量分配平台
    override fun biddingNotification(ret: Boolean, price: Float) {
        // Only ads whose bundle price type is REAL_TIME report a bidding outcome; others are
        // ignored. A loss sends the scaled price with the fixed arguments 1 and an empty string.
        get<TencentNativeAD>()?.let { nativeAD ->
            nativeAD as TencentNativeAD
            if (nativeAD.run { bundle.info.priceType == PriceType.REAL_TIME }) {
                HLogger.d("TencentAD") { "biddingNotification:${ret},${price}" }
                if (ret) {
                    // The price is scaled by 100 and rounded to the nearest whole unit: 1.5 becomes
                    // 150 and 0.999 becomes 100.
                    nativeAD.data.sendWinNotification(Math.round(price * 100))
                } else {
                    nativeAD.data.sendLossNotification(
                        Math.round(price * 100),
                        1,
                        ""
                    )
                }
            }
        }
    }

    /**
     * Clearing disposables stops pending visibility checks. Unregistering removes the
     * Application's hold on the lifecycle callbacks. Both weak view references are dropped before
     * super.destroy runs.
     */
    override fun destroy() {
        disposables.clear()
        application.unregisterActivityLifecycleCallbacks(activityCallbacks)

        bottomTextRef?.clear()
        bottomTextRef = null
        adContainerRef?.clear()
        adContainerRef = null

        super.destroy()
    }

    override val aDIcon: Int?
        get() = R.drawable.tencent_ic_logo_native

    /**
     * Pattern types 1 and 4 prefer the single imgUrl with its reported size, else imgList with
     * size -1. Pattern 3 always uses imgList, and pattern 2 yields the single image or nothing.
     * Other types, or a holder without a Tencent ad, give an empty list.
     */
    override val aDImages: List<ADImage>
        get() {
            val ad = get() as? TencentNativeAD ?: return emptyList()
            return when (ad.data.adPatternType) {
                4, 1 -> {
                    if (ad.data.imgUrl.isNullOrEmpty()) {
                        ad.data.imgList?.map { ADImage(it, -1, -1) } ?: emptyList()
                    } else {
                        listOf(ADImage(ad.data.imgUrl, ad.data.pictureWidth, ad.data.pictureHeight))
                    }
                }
                3 -> {
                    ad.data.imgList?.map { ADImage(it, -1, -1) } ?: emptyList()
                }
                2 -> {
                    if (ad.data.imgUrl.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        listOf(ADImage(ad.data.imgUrl, ad.data.pictureWidth, ad.data.pictureHeight))
                    }
                }
                else -> emptyList()
            }
        }

    /**
     * Only a null title falls through to the bundle's fallback name; an empty title is returned as
     * is.
     */
    override val aDUserName: String
        get() {
            val ad = get() as? TencentNativeAD
            return ad?.data?.title
                ?: ad?.bundle?.fallbackName
                ?: ""
        }

    /**
     * Unlike aDUserName, an empty icon URL counts as missing, so the bundle icon URL is used next,
     * then an empty string.
     */
    override val avatarIcon: String
        get() {
            val ad = get() as? TencentNativeAD
            return ad?.data?.iconUrl.takeUnless { it.isNullOrEmpty() }
                ?: ad?.bundle?.icon?.url
                ?: ""
        }

    /**
     * Statuses 0, 2, 16 and 64 share the download icon, 1 and 8 the install icon, 4 pause and 32
     * resume. Non-app ads, unknown statuses and a missing ad use the description icon.
     */
    override val bottomIcon: Int
        get() = (get() as? TencentNativeAD)?.let {
            if (it.data.isAppAd) {
                when (it.data.appStatus) {
                    0 -> R.drawable.hermes_ic_download
                    1 -> R.drawable.hermes_ic_install
                    2 -> R.drawable.hermes_ic_download
                    4 -> R.drawable.hermes_ic_pause
                    8 -> R.drawable.hermes_ic_install
                    16 -> R.drawable.hermes_ic_download
                    32 -> R.drawable.hermes_ic_resume
                    64 -> R.drawable.hermes_ic_download
                    else -> R.drawable.hermes_ic_desc
                }
            } else {
                R.drawable.hermes_ic_desc
            }
        } ?: R.drawable.hermes_ic_desc

    /**
     * Built fresh from the ad's current status on every read, which is how NativeEventListener
     * refreshes the button.
     */
    override val bottomText: String
        get() {
            return (get() as? TencentNativeAD)?.let {
                buildBottomText(it)
            } ?: ""
        }

    override val description: String
        get() = (get() as? TencentNativeAD)?.data?.desc ?: ""

    override val isAppAd: Boolean
        get() = (get() as? TencentNativeAD)?.data?.isAppAd ?: false


    /**
     * Acts only for a Tencent ad of pattern type 2. Any previous content of mediaContainer is
     * removed and replaced by a new MediaView, so a repeat call binds into a fresh view.
     */
    override fun onBindMediaView(
        ad: HermesAD.Native,
        mediaContainer: ViewGroup,
        videoAdListener: VideoAdListener?
    ) {
        if (ad is TencentNativeAD) {
            if (ad.data.adPatternType == 2) {
                val mediaView = MediaView(mediaContainer.context)
                mediaContainer.removeAllViews()
                mediaContainer.addView(mediaView)

                // The mute flag below: isAutoVoice true with autoVoiceDelay 3 still starts muted,
                // and only isAutoVoice true with delay 0 starts with sound.
                val option = VideoOption.Builder()
                if (AppInfo.getIsAutoPlay(ad.bundle.info.isAutoPlay)) {
                    option.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                } else {
                    option.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.NEVER)
                }
                //未开启自动声音或声音延迟开启时，静音自动播放
                option.setAutoPlayMuted(!ad.bundle.info.isAutoVoice || ad.bundle.info.autoVoiceDelay != 0)
                    //详情页播放是否静音
                    .setDetailPageMuted(false)
                    //是否需要显示视频封面图
                    .setNeedCoverImage(true)
                    //是否需要显示进度条
                    .setNeedProgressBar(true)
                    .setEnableDetailPage(true)
                // A new MediaEventListener is made for each binding and carries the caller's
                // videoAdListener, which may be null.
                ad.data.bindMediaView(mediaView, option.build(), MediaEventListener(ad, videoAdListener))
                // Runs only when AppInfo.enableGdtVideoCoverFix is set, and after bindMediaView,
                // so the child check sees whatever the binding added.
                if (AppInfo.enableGdtVideoCoverFix) {
                    fixMediaCover(mediaView)
                }
            }
        }
    }

    /**
     * super.onRender runs for every ad type before the Tencent check. Each delegate is looked up
     * by its tag string resource and skipped if missing or of the wrong view type.
     */
    override fun <V : View> onRender(
        ad: HermesAD.Native,
        delegateMap: Map<Int, ADHolder.ViewProvider<V>>
    ) {
        super.onRender(ad, delegateMap)
        if (ad !is TencentNativeAD) return

        //根 View 代理
        val rootView = delegateMap[R.string.hermes_native_tag_root]?.delegate()?.let { it as? ViewGroup }

        //头像
        val avatarView = delegateMap[R.string.hermes_native_tag_avatar]?.delegate()?.let { it as? ImageView }
        // The avatar loads only when avatarIcon is non-empty and an ImageView delegate exists.
        avatarIcon.takeIf { it.isNotEmpty() }?.let {
            if (avatarView != null) {
                avatarView.load(Uri.parse(it))
            }
        }
        //广告名称
        delegateMap[R.string.hermes_native_tag_name]?.delegate()?.let { it as? TextView }?.text = aDUserName
        //正文内容
        val contentView = delegateMap[R.string.hermes_native_tag_content]?.delegate()?.let { it as? TextView }?.apply {
            text = description
        }
        // 底部按钮
        val bottomView = delegateMap[R.string.hermes_native_tag_bottom]?.delegate()?.let { it as? TextView }
        // Keeping the button weakly lets NativeEventListener rewrite its text on later status
        // changes.
        if (bottomView != null) {
            bottomTextRef = WeakReference(bottomView)
            bottomView.text = buildBottomText(ad)
        }

        //component
        val mediaContainer =
            delegateMap[R.string.hermes_native_tag_media_group]?.delegate()?.let { it as? ViewGroup }
        val mediaVideoView =
            delegateMap[cn.galbelor.hermes.R.string.hermes_native_tag_media_video]?.delegate()?.let { it as? FrameLayout }
        val mediaGridView =
            delegateMap[R.string.hermes_native_tag_media_grid]?.delegate()?.let { it as? ADNineImageView }
        val mediaImageView =
            delegateMap[R.string.hermes_native_tag_media_image]?.delegate()?.let { it as? ImageView }

        // Wrapping, click binding and media setup all need the root, the media group and the
        // bottom button. If any is missing, only the text fields above are filled.
        if (rootView != null && mediaContainer != null && bottomView != null) {
            // 原始布局成为 AdContainer 内元素
            val logicContainer = (rootView.parent as? NativeAdContainer) ?: NativeAdContainer(rootView.context).apply {
                val parent = rootView.parent
                val parentContainer = parent as? ViewGroup
                parentContainer?.removeView(rootView)
                addView(rootView)
                parentContainer?.addView(this)
            }

            // 将当前 Container 对象存入`WeakReference`中
            adContainerRef = WeakReference(logicContainer)

            // 这里将业务关注点的 View 当成 ClickView 也就是可点击的 View
            setClickViews(logicContainer, listOfNotNull(contentView, mediaContainer, mediaImageView, mediaVideoView, mediaGridView, bottomView), null)
            // 根据 adPatternType 设置图片/视频
            when (ad.data.adPatternType) {
                // Pattern 2 sets the media group height to 194 dp via getDp and hands it to
                // bindMediaView with no video listener.
                2 -> {
                    // 视频容器固定高度 194dp
                    val mediaParams = mediaContainer.layoutParams
                    mediaParams?.height = getDp(194)
                    mediaContainer.layoutParams = mediaParams
                    bindMediaView(mediaContainer, null)
                }

                // Same image choice as aDImages for patterns 1 and 4; the video frame is hidden
                // since only images are shown.
                1, 4 -> {
                    // 单图
                    mediaVideoView?.visibility = View.GONE
                    val list = mutableListOf<ADImage>().apply {
                        if (ad.data.imgUrl.isNullOrEmpty()) {
                            ad.data.imgList?.forEach { add(ADImage(it, -1, -1)) }
                        } else {
                            add(ADImage(ad.data.imgUrl, ad.data.pictureWidth, ad.data.pictureHeight))
                        }
                    }
                    updateImages(list)
                }

                // Three-image ads reuse the single pictureWidth and pictureHeight for every URL,
                // while aDImages reports -1 for them.
                3 -> {
                    // 三图
                    mediaVideoView?.visibility = View.GONE
                    updateImages(ad.data.imgList?.map { url -> ADImage(url, ad.data.pictureWidth, ad.data.pictureHeight) } ?: emptyList())
                }

                else -> {
                }
            }
        }
    }

    /**
     * Binds the ad to a NativeAdContainer in this order: the container stored by onRender, root
     * itself if it is one, root's parent if it is one, else a new container around root. If
     * onRender stored a reference whose container has since been collected, no binding happens.
     * The event listener is installed first whenever root and a Tencent ad exist.
     */
    override fun setClickViews(
        root: ViewGroup?,
        clickViews: List<View>,
        reactiveViews: List<View>?
    ) {
        super.setClickViews(root, clickViews, reactiveViews)
        val nativeAd = get() as? TencentNativeAD
        if (nativeAd != null && root != null) {
            // Registers root so the click handler can later fetch event info for the same view
            // through getLastEventInfoWithView.
            ActivityCallbackBinder.bindActivityCallback(root)
            nativeAd.data.setNativeAdEventListener(
                NativeEventListener(
                    nativeAd,
                    this,
                    root,
                    clickViews
                )
            )
            // 将自定义的 Container 绑定至广点通 AD
            if (adContainerRef != null) {
                adContainerRef?.get()?.let { realRoot ->
                    nativeAd.data.bindAdToView(
                        realRoot.context,
                        realRoot,
                        FrameLayout.LayoutParams(0, 0),
                        clickViews as MutableList<View>
                    )
                }
            } else {
                if (root is NativeAdContainer) {
                    nativeAd.data.bindAdToView(
                        root.context,
                        root,
                        FrameLayout.LayoutParams(0, 0),
                        clickViews as MutableList<View>
                    )
                } else {
                    // 将自定义的 Container 绑定至广点通 AD
                    val parent = root.parent
                    val parentContainer = parent as? ViewGroup
                    if (parentContainer is NativeAdContainer) {
                        nativeAd.data.bindAdToView(
                            root.context,
                            parentContainer,
                            FrameLayout.LayoutParams(0, 0),
                            clickViews as MutableList<View>
                        )
                    } else {
                        // Same wrapping as in onRender: root is detached, placed in the new
                        // container, and the container joins the old parent if one existed.
                        val logicContainer = NativeAdContainer(root.context).apply {
                            parentContainer?.removeView(root)
                            addView(root)
                            parentContainer?.addView(this)
                        }
                        nativeAd.data.bindAdToView(
                            root.context,
                            logicContainer,
                            FrameLayout.LayoutParams(0, 0),
                            clickViews as MutableList<View>
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps the SDK app status to a DownloadState; 0, 2, 64 and any unknown value become Initial.
     * Status 4 calls onStartDownload on every conversion, naming the app by appMiitInfo.appName
     * when present, else by title. Progress counts out of 100: progress 37 gives InProgress(37,
     * 100).
     */
    internal fun toDownloadState(tencentAd: TencentNativeAD): DownloadState {
        return when (tencentAd.data.appStatus) {
            0 ->
                DownloadState.Initial

            1 ->
                DownloadState.Complete(true)

            2 ->
                DownloadState.Initial

            4 -> {
                var title = tencentAd.data.title
                if (tencentAd.data.appMiitInfo != null) {
                    title = tencentAd.data.appMiitInfo.appName
                }
                onStartDownload(title)
                DownloadState.InProgress(tencentAd.data.progress.toLong(), 100L)
            }

            8 ->
                DownloadState.Complete(false)

            16 ->
                DownloadState.Error

            // Progress 0 or less gives Pause.Unknown; progress 45 gives Pause.Progress(45, 100).
            32 -> {
                val progress = tencentAd.data.progress.toLong()
                if (progress > 0L) {
                    DownloadState.Pause.Progress(
                        progress,
                        100L
                    )
                } else
                    DownloadState.Pause.Unknown
            }

            64 ->
                DownloadState.Initial

            else ->
                DownloadState.Initial
        }
    }

    /**
     * Non-app ads and unknown statuses share the check-now label. Status 4 passes the progress as
     * text into tencent_downloading, so progress 37 becomes the argument "37".
     */
    private fun buildBottomText(tencentAd: TencentNativeAD): String {
        return if (tencentAd.data.isAppAd) {
            when (tencentAd.data.appStatus) {
                0 ->
                    application.getString(R.string.tencent_download_now)
                1 ->
                    application.getString(R.string.tencent_open_now)
                2 ->
                    application.getString(R.string.tencent_update)
                4 ->
                    application.getString(R.string.tencent_downloading, tencentAd.data.progress.toString())
                8 ->
                    application.getString(R.string.tencent_install_now)
                16 ->
                    application.getString(R.string.tencent_download_failed_retry)
                32 ->
                    application.getString(R.string.tencent_download_continue)
                64 ->
                    application.getString(R.string.tencent_re_download)
                else ->
                    application.getString(R.string.tencent_check_now)
            }
        } else {
            application.getString(R.string.tencent_check_now)
        }
    }

    /**
     * Resumes the ad data after the user leaves an activity from the com.qq.e.ads package. Pausing
     * such an activity sets a flag. Each later resume checks the running task's top activity and
     * does nothing while it is still a com.qq.e.ads activity. After that, resume is called if the
     * holder and its Tencent ad still exist, and the flag is cleared either way.
     */
    private class ActivityCallbacks(nativeAdHolder: TencentNativeADHolder) :
        Application.ActivityLifecycleCallbacks {

        private var pausedInAdActivity = false
        /**
         * Weak so the Application's registration does not by itself keep the holder alive.
         */
        private val holderRef: WeakReference<TencentNativeADHolder> = WeakReference(nativeAdHolder)

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
            if (activity.javaClass.name.contains("com.qq.e.ads")) {
                pausedInAdActivity = true
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (pausedInAdActivity) {
                val am = activity.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Asks for only the front task, whose topActivity decides whether the user is
                // still inside the SDK's screens.
                val runningTaskInfoList = am.getRunningTasks(1)
                val runningTaskInfo = runningTaskInfoList[0]
                val componentName = runningTaskInfo.topActivity as ComponentName
                if (componentName.className.contains("com.qq.e.ads")) {
                    return
                }

                (holderRef.get()?.get() as? TencentNativeAD)?.data?.resume()
                pausedInAdActivity = false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

    }
}
