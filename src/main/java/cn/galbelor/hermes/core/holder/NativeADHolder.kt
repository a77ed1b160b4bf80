/*
 * Binds one native ad to a host ViewGroup. In TEMPLATE mode it inflates a layout and wraps its
 * tagged children as view providers; in CUSTOM mode it only hands the ad to a caller-supplied
 * updater. Rendering waits until bindView and setData have both supplied their part.
 * checkViewAndData then renders, fires the first Show event, registers a local broadcast receiver
 * for web dislike results and attaches the context. Dislike paths (option views, web pages opened
 * with an encoded data query, and broadcast results matched by an ad flag) end in onADEvent with a
 * Dismiss carrying a DisLike reason. That collapses the container, notifies the ad and callback,
 * and calls destroy, which unregisters the receiver, sets the ad's recycle flag and clears
 * listeners, references and view maps.
 */
package cn.galbelor.hermes.core.holder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.core.net.toUri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.galbelor.hermes.R
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.AdCache
import cn.galbelor.hermes.core.AppInfo
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.GsonFactory
import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.validator.AdValidator
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.ADDisLike
import cn.galbelor.hermes.core.model.ADDisLikeInfo
import cn.galbelor.hermes.core.model.ADImage
import cn.galbelor.hermes.core.model.ADInteractionType
import cn.galbelor.hermes.core.model.DownloadState
import cn.galbelor.hermes.core.model.SimpleAdInfo
import cn.galbelor.hermes.core.model.SubOption
import cn.galbelor.hermes.core.platform.NetworkCapability
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.CommonConfigInfoProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.ADEventReport
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.ADNineImageView
import cn.galbelor.hermes.core.ui.WebActivity
import cn.galbelor.hermes.core.util.ext.ConvertUtils
import cn.galbelor.hermes.core.util.ext.DensityUtil
import cn.galbelor.hermes.core.util.ext.ImageLoader
import cn.galbelor.hermes.core.util.ext.JsonUtils
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.lang.ref.WeakReference
import java.net.URLEncoder
import org.json.JSONObject
import unnamed.ReportParams

/**
 * Subclasses supply the abstract display fields (icon, images, user name, avatar, bottom icon and
 * text, description, isAppAd); deviceInfoProvider may be null, in which case the common dislike
 * parameters carry no device fields.
 */
@Keep
abstract class NativeADHolder(
    override val provider: ADProvider,
    private val globalADEventTracker: GlobalADEventTracker?,
    private val deviceInfoProvider: DeviceInfoProvider?,
    private val gson: Gson = GsonFactory.gson,
) : ADHolder(provider) {

    /**
     * Read by checkViewAndData: TEMPLATE inflates layout() into the container and rebuilds
     * delegateMap, CUSTOM only passes the ad to the dataUpdater.
     */
    @Keep
    enum class RenderMethod {
        TEMPLATE,
        CUSTOM
    }

    /**
     * Has no members; the base setTemplateListener body does nothing with it.
     */
    interface TemplateListener

    @Keep
    interface VideoAdListener {
        fun onVideoStart()
        fun onVideoCompleted()
    }

    /**
     * String resource ids whose text serves as a view tag; setView accepts and onBuildContainer
     * searches only these keys, and any other key is dropped.
     */
    private val delegateKeys = listOf(
        R.string.hermes_native_tag_root,
        R.string.hermes_native_tag_debug_id,
        R.string.hermes_native_tag_avatar,
        R.string.hermes_native_tag_name,
        R.string.hermes_native_tag_content,
        R.string.hermes_native_tag_media_image,
        R.string.hermes_native_tag_media_video,
        R.string.hermes_native_tag_media_grid,
        R.string.hermes_native_tag_media_group,
        R.string.hermes_native_tag_bottom,
        R.string.hermes_native_tag_link,
        R.string.hermes_native_tag_close,
        R.string.hermes_native_tag_card,
        R.string.hermes_native_tag_progress,
        R.string.hermes_native_tag_dislike,
        R.string.hermes_native_tag_dislike_title,
        R.string.hermes_native_tag_template,
        R.string.hermes_native_tag_dislike_layer,
    )

    /**
     * Key is a delegateKeys id. setView fills it one entry at a time; onBuildContainer clears and
     * rebuilds it. show, setDebugID, updateImages and findViewByTag read it.
     */
    private val delegateMap: MutableMap<Int, ViewProvider<View>> = mutableMapOf()

    /**
     * Set by bindView and reset to TEMPLATE by destroy.
     */
    private var renderMethod = RenderMethod.TEMPLATE
    /**
     * Assigning this directly skips checkViewAndData, unlike setData, so nothing is rendered.
     */
    var ad: HermesAD.Native? = null
    /**
     * Held weakly so the holder does not keep the host view tree alive; a collected container
     * makes checkViewAndData return without rendering.
     */
    var containerRef: WeakReference<ViewGroup>? = null
    /**
     * When set, layout() returns it instead of the default feed layout.
     */
    private var customLayout: Int? = null
    /**
     * Runs on the inflated root before tagged children are looked up, so views it adds can still
     * be found by tag.
     */
    private var customLayoutInitializer: ((ViewGroup) -> Unit)? = null
    private var dataUpdater: ((HermesAD.Native) -> Unit)? = null
    private var closeClickedListener: View.OnClickListener? = null
    private var disLikeCallback: ((ADDisLike) -> Unit)? = null
    private var imageRenderer: ((List<ADImage>) -> Unit)? = null
    private var downloadStateCallback: ((DownloadState) -> Unit)? = null
    /**
     * Set on the first show() and read by destroy; nothing in this class resets it, so show()
     * emits Show at most once per holder.
     */
    private var hasShow = false
    /**
     * Lets isValidBeforeShow run the validator only on its first call.
     */
    var isValidChecked = false
    /**
     * Makes onStartDownload report and emit Download.Start only on its first call.
     */
    private var hasStartDownload = false

    /**
     * Captured from the container in checkViewAndData; dislike wiring, opening the web page and
     * the Show preload all do nothing without it.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Keys join the dislike item tag text and ids with underscores: with tag text T, option 3
     * gives "T_3", and option 3 with sub-option 7 gives "T_3_7".
     */
    private val disLikeActorMapping = mutableMapOf<String, View>()

    /**
     * Registered at most once. receiverContext keeps the application context it was registered
     * with so destroy unregisters from the same LocalBroadcastManager.
     */
    private var webCallbackReceiver: BroadcastReceiver? = null
    private var receiverContext: Context? = null
    private val intentFilter = IntentFilter("cn.galbelor.hermes.ACTION_OPEN_URL")

    /**
     * Filled by setClickViews; destroy removes click listeners from these views and clears both
     * lists.
     */
    val clickViews = ArrayList<View>()
    val reactiveViews = ArrayList<View>()
    /**
     * Merged into the ad bundle's ext by show and setExtInfo.
     */
    var extJson: JSONObject = JSONObject()

    internal val data: HermesAD.Native?
        get() = ad

    /**
     * Called from both bindView and setData, so they may come in any order; it returns silently
     * until an ad and a live container both exist, then renders again on every later call.
     */
    private fun checkViewAndData() {
        val ad = ad
        val container = containerRef?.get()

        if (ad == null || container == null) {
            return
        }

        try {
            // Stored before rendering because show() fires the Show event, whose preload in
            // onADEvent needs this context.
            this.contextRef = WeakReference(container.context)

            when (renderMethod) {
                RenderMethod.TEMPLATE -> {
                    onBuildContainer(ad, container)
                    // The debug id text is set only in debug builds and only when the layout has a
                    // TextView for that tag.
                    if (AppInfo.isDebug) {
                        setDebugID(ad.aid)
                    }
                }
                RenderMethod.CUSTOM -> {
                    // delegateMap keeps whatever setView put there, so if it is non-empty show()
                    // calls onRender and the dataUpdater runs a second time.
                    onDataUpdates(ad)
                }
            }

            // Runs after the template is built so onRender receives the fresh delegateMap.
            this.show()

            contextRef?.get()?.let { context ->
                if (webCallbackReceiver == null) {
                    webCallbackReceiver = createWebCallbackReceiver()
                    receiverContext = context.applicationContext
                    LocalBroadcastManager.getInstance(context.applicationContext)
                        .registerReceiver(webCallbackReceiver!!, intentFilter)
                }
            }

            attachContext(container.context)
        } catch (e: Throwable) {
            HLogger.e(e)
        }
    }

    private fun createWebCallbackReceiver(): BroadcastReceiver {
        // Every holder listens on the same action, so a result is handled only when the action is
        // "submit_disgust", the result string is JSON, and the AD_FLAG query of WEB_URL equals
        // this holder's flag.
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                if (intent == null || intent.action != "cn.galbelor.hermes.ACTION_OPEN_URL") {
                    return
                }

                val callbackActionString = intent.getStringExtra("JS_CALLBACK_ACTION")
                val callbackResultString = intent.getStringExtra("JS_CALLBACK_RESULT")
                val url = intent.getStringExtra("WEB_URL")
                // A missing url or query gives the literal "null", which cannot match a flag of
                // the form uuid_aid because that flag contains an underscore.
                val adFlag = url?.let { Uri.parse(it) }?.getQueryParameter(AD_FLAG) ?: "null"

                if (callbackActionString != null &&
                    callbackActionString == "submit_disgust" &&
                    callbackResultString != null &&
                    JsonUtils.isJson(callbackResultString) &&
                    adFlag == getAdFlag()
                ) {
                    val json = JSONObject(callbackResultString);

                    try {
                        // getInt throws when "id" is absent or not an int, which is logged as a
                        // warning. An id matching no option does nothing, and a match dismisses
                        // the ad as disliked.
                        val id = json.getInt("id")

                        this@NativeADHolder.get<HermesAD.Native>()
                            ?.bundle
                            ?.disLike
                            ?.options
                            ?.find { like ->
                                like.id == id
                            }?.let { like ->
                                onADEvent(
                                    ADEvent.Dismiss.Custom(
                                        reason = EndReason.Normal.DisLike(
                                            disLikes = listOf(like),
                                        ),
                                    ),
                                )
                            }
                    } catch (e: Throwable) {
                        HLogger.w(e)
                    }
                }
            }
        }
    }

    /**
     * With uuid "abc" and aid 42 the flag is "abc_42"; it is empty when there is no ad. The same
     * value tags the outgoing web URL and is matched against incoming broadcasts.
     */
    private fun getAdFlag(): String {
        val ad = ad ?: return ""
        return "${ad.uuid}_${ad.aid}"
    }

    /**
     * Writes into the given object and returns that same object. Device fields are added only when
     * a provider is present, and app extra info only when Hermes.appExtraInfo yields a value.
     */
    private fun getCommParams(disLikeJSONObject: JSONObject, deviceInfoProvider: DeviceInfoProvider?): JSONObject {
        disLikeJSONObject.put("sdk_ver", "2.8.3.1.9")
        disLikeJSONObject.put("appid", Hermes.appID)
        deviceInfoProvider?.let {
            disLikeJSONObject.put("h_did", deviceInfoProvider.provideAndroidID())
            disLikeJSONObject.put("h_os", deviceInfoProvider.provideOSVersion())
            disLikeJSONObject.put("h_mac", deviceInfoProvider.provideMACAddress())
            // Flag1 and Flag4 both map to 4; Empty and any capability not listed map to 9.
            val network = when (deviceInfoProvider.provideNetworkType()) {
                NetworkCapability.Flag1 -> 4
                NetworkCapability.Flag2 -> 1
                NetworkCapability.Flag4 -> 4
                NetworkCapability.Empty -> 9
                else -> {
                    9
                }
            }
            disLikeJSONObject.put("h_nt", network)
            disLikeJSONObject.put("h_model", deviceInfoProvider.provideModel())
            disLikeJSONObject.put("h_carrier", deviceInfoProvider.provideCarrier())
            disLikeJSONObject.put("manufacturer", deviceInfoProvider.provideManufacturer())
            // A 1080 by 2340 resolution is written as "1080x2340".
            val resolution = deviceInfoProvider.provideResolution()
            disLikeJSONObject.put(
                "resolution",
                "%sx%s".format(
                    resolution.width,
                    resolution.height
                )
            )
            // h_ids is added whenever a provider is present; android_id goes in only when it is
            // non-null and non-empty, so an empty id leaves {}.
            disLikeJSONObject.put("h_ids", JSONObject().also {
                deviceInfoProvider.provideAndroidID()?.ifEmpty { null }?.let { androidID ->
                    it.put("android_id", androidID)
                }
            })
        }
        Hermes.appExtraInfo?.invoke()?.let { ext ->
            disLikeJSONObject.put("ext", JSONObject(ext))
        }
        disLikeJSONObject.put("h_dt", 0)
        disLikeJSONObject.put("sdk_ver", "2.8.3.1.9")
        return disLikeJSONObject
    }

    /**
     * The result keeps the original url and adds two query parameters: "data", holding the common
     * parameters with this ad's fields nested under "data", and AD_FLAG with getAdFlag(). It
     * returns null when there is no ad or bundle, or when building fails.
     */
    private fun getDisLikeEncodeUrl(url: String): String? {
        try {
            this.ad?.let { ad ->
                ad.bundle?.let { bundle ->
                    val jsonObject = JSONObject()
                    jsonObject.put("otype", "ad")
                    jsonObject.put("src", "disgust")
                    jsonObject.put("sdk_mode", bundle.info.sdkMode)
                    val appid = bundle.config?.appID ?: ""
                    jsonObject.put("appid", appid)
                    jsonObject.put("adslot", bundle.info.slot)
                    jsonObject.put("adid", ad?.aid)
                    // -1 stands in when the bundle has no audit id.
                    jsonObject.put("audit_adid", ad?.bundle?.auditID ?: -1L)
                    jsonObject.put("extra", ad?.bundle?.info?.extra ?: "")
                    jsonObject.put("trace_id", ad?.uuid)
                    jsonObject.put("req_sdk_id", ad?.thirdReqId)

                    val commParams = getCommParams(JSONObject(), deviceInfoProvider)
                    commParams.put("data", jsonObject)
                    return Uri.parse(url).buildUpon()
                        .appendQueryParameter(
                            "data",
                            URLEncoder.encode(commParams.toString(), Charsets.UTF_8.name())
                        )
                        .appendQueryParameter(AD_FLAG, getAdFlag())
                        .build().toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Collapses the bound container by hiding it and setting its height to 0. The ad's dislike and
     * the caller's callback run before destroy because destroy nulls both ad and disLikeCallback.
     */
    private fun hideDisLikeLayoutAndReportADEvent(root: ViewGroup, dis: ADDisLike) {
        val dislikeSourceLayout: View = root
        dislikeSourceLayout.visibility = View.GONE
        val params: ViewGroup.LayoutParams = dislikeSourceLayout.layoutParams
        params.height = 0
        dislikeSourceLayout.layoutParams = params
        ad?.dislike(dis)
        disLikeCallback?.invoke(dis)
        destroy()
    }

    private fun onDataUpdates(ad: HermesAD.Native) {
        dataUpdater?.invoke(ad)
    }

    /**
     * title becomes appName in the download report, which is sent only when
     * ActivityCallbackBinder.enableDownloadReport is true; Download.Start is emitted either way on
     * the first call.
     */
    fun onStartDownload(title: String? = null) {
        if (!hasStartDownload) {
            hasStartDownload = true
            if (ActivityCallbackBinder.enableDownloadReport) {
                ADEventReport.reportDownload(SimpleAdInfo(ad).also {
                    it.appName = title
                })
            }
            onADEvent(ADEvent.Download.Start)
        }
    }

    /**
     * Does nothing without a context, so views registered before binding get listeners only on a
     * later refresh (for example from onShowDisLike). An option without sub-options is wired under
     * its own key; an option with sub-options wires only its sub-option keys.
     */
    private fun refreshDisLikeActions() {
        val ad = ad
        val context = contextRef?.get()

        val disLikeInfo = ad?.bundle?.disLike

        if (context != null && disLikeInfo != null) {
            for (option in disLikeInfo.options) {
                if (option.subOptions.isNullOrEmpty()) {
                    disLikeActorMapping[
                        "${context.getString(R.string.hermes_native_tag_dislike_item)}_${option.id}"
                    ]?.setOnClickListener(DisLikeClickListener(option, this, context))
                } else {
                    for (subOption in option.subOptions) {
                        disLikeActorMapping[
                            "${context.getString(R.string.hermes_native_tag_dislike_item)}_${option.id}_${subOption.id}"
                        ]?.setOnClickListener(
                            SubOptionClickListener(
                                subOption,
                                option,
                                this,
                                context
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * With no context nothing happens. If a callback result is requested or the option has no url,
     * the ad is dismissed at once. Otherwise the encoded dislike page opens and dismissal waits
     * for the broadcast; if encoding fails nothing happens.
     */
    private fun selectDisLikeOption(dislike: ADDisLike, isCallBackUrl: Boolean = false) {
        this.contextRef?.get()?.let { context ->
            val jumpUrl = dislike.url
            if (isCallBackUrl || jumpUrl == null) {
                onADEvent(
                    ADEvent.Dismiss.Custom(
                        reason = EndReason.Normal.DisLike(
                            disLikes = listOf(
                                dislike
                            ),
                        ),
                    )
                )
            } else {
                getDisLikeEncodeUrl(jumpUrl)?.let {
                    WebActivity.open(context, it)
                }
            }
        }
    }

    /**
     * Works only when the debug-id view is a TextView.
     */
    private fun setDebugID(aid: Long) {
        delegateMap[R.string.hermes_native_tag_debug_id]?.getView()
            ?.run { this as? TextView }
            ?.run {
                text = context.getString(R.string.hermes_debug_id_format, aid.toString())
            }
    }

    /**
     * Only the dislike key gets behaviour: a click first notifies closeClickedListener with that
     * view, then shows or hides the dislike layer.
     */
    private fun setupViewCommonAttributes(key: Int, b: View) {
        if (key == R.string.hermes_native_tag_dislike) {
            b.apply {
                setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            closeClickedListener?.onClick(b)
                            toggleDisLike()
                        }
                    }
                )
            }
        }
    }

    /**
     * Three steps: copy extJson entries into the bundle ext, render through onRender when any
     * views are registered, and on the first call only emit Show and remove this ad's entry from
     * AdCache.
     */
    private fun show() {
        val ad = ad

        try {
            extJson.let {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    this.ad?.bundle?.ext?.put(key, it.get(key))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // onRender receives a copy, so subclasses cannot change delegateMap through it.
        val map = delegateMap.toMap()
        if (ad != null && map.isNotEmpty()) {
            onRender(ad, map)
        }

        if (!hasShow) {
            hasShow = true
            onADEvent(ADEvent.Show)
            this.ad?.let {
                try {
                    // Finds the first cache key with this ad's slot and a type assignable to
                    // HermesAD.Native, then the first weak entry whose referent has the same uuid
                    // and an equal bundle.
                    AdCache.instance.cache.keys.find { cachedModel ->
                        cachedModel.slot == it.bundle.info.slot && HermesAD.Native::class.java.isAssignableFrom(
                            cachedModel.type
                        )
                    }?.let { modelKey ->
                        AdCache.instance.cache[modelKey]?.let { list ->
                            for (ad in list) {
                                if (it is HermesAD.Native &&
                                    ad.get()?.uuid == it.uuid && ad.get()?.bundle == it.bundle
                                ) {
                                    AdCache.instance.cache[modelKey]?.let { list ->
                                        synchronized(list) {
                                            // The removal locks the list; the break right after
                                            // stops iteration over the list just changed.
                                            list.remove(ad)
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // removing the shown ad from the cache is best-effort
                }
            }
        }
    }

    /**
     * Adds or replaces one entry, then rewires listeners for the whole mapping.
     */
    fun addDisLikeView(key: String, view: View) {
        disLikeActorMapping[key] = view
        refreshDisLikeActions()
    }

    open fun applySkin() {

    }

    open fun biddingNotification(ret: Boolean, price: Float) {

    }

    /**
     * Does nothing when no ad is set.
     */
    fun bindMediaView(mediaContainer: ViewGroup, videoAdListener: VideoAdListener?) {
        ad?.let {
            onBindMediaView(it, mediaContainer, videoAdListener)
        }
    }

    /**
     * The render method is stored before checkViewAndData reads it; the default is TEMPLATE.
     */
    fun bindView(container: ViewGroup, renderMethod: RenderMethod = RenderMethod.TEMPLATE) {
        this.containerRef = WeakReference(container)
        this.renderMethod = renderMethod
        this.checkViewAndData()
    }

    fun clearDownloadStateCallback() {
        downloadStateCallback = null
    }

    /**
     * Reports a Click.Other event labelled with the given source.
     */
    open fun clickMockAction(source: String) {
        onADEvent(
            event = ADEvent.Click.Other(
                actionSource = source,
            ),
        )
    }

    /**
     * An unknown option id sends nothing. An unknown sub-option id still sends the dismiss, with
     * subDislikeOption null.
     */
    fun clickSubDislikeOption(dislikeId: Int, subOptionId: Int) {
        val dis = ad?.bundle?.disLike?.options?.find { it.id == dislikeId }
        val subDis = dis?.subOptions?.find { it.id == subOptionId }
        dis?.let {
            onADEvent(
                ADEvent.Dismiss.Custom(
                    reason = EndReason.Normal.DisLike(
                        disLikes = listOf(
                            dis
                        ),
                        subDislikeOption = subDis
                    ),
                ),
            )
        }
    }

    /**
     * In CUSTOM mode this updater is the whole render; it also runs from the base onRender.
     */
    fun dataUpdates(callback: (HermesAD.Native) -> Unit) {
        this.dataUpdater = callback
    }

    @CallSuper
    override fun destroy() {
        super.destroy()
        receiverContext?.let { context ->
            webCallbackReceiver?.let {
                LocalBroadcastManager.getInstance(context.applicationContext)
                    .unregisterReceiver(it)
            }
            webCallbackReceiver?.clearAbortBroadcast()
            webCallbackReceiver = null
        }

        // commonConfigInfoProvider() returns a function, which is invoked here; a null result
        // disables the feed cache branch.
        val commonConfigInfoProvider: CommonConfigInfoProvider? = provider.commonConfigInfoProvider().invoke()
        val enableFeedCache = commonConfigInfoProvider != null &&
                commonConfigInfoProvider.enableFeedNativeReqCache() &&
                ad != null && !hasShow
        ad?.isCanRecycle = !enableFeedCache
        ad?.destroy()

        renderMethod = RenderMethod.TEMPLATE
        ad = null
        containerRef?.clear()
        containerRef = null
        customLayout = null
        customLayoutInitializer = null
        dataUpdater = null
        closeClickedListener = null
        disLikeCallback = null
        imageRenderer = null
        downloadStateCallback = null
        contextRef = null

        // Views in disLikeActorMapping keep their click listeners; only the map itself is cleared.
        clickViews.forEach { it.setOnClickListener(null) }
        clickViews.clear()
        reactiveViews.forEach { it.setOnClickListener(null) }
        disLikeActorMapping.clear()
        reactiveViews.clear()
        delegateMap.clear()
    }

    /**
     * Sends a dislike dismiss carrying the user's free text; an unknown id sends nothing.
     */
    fun dislikeSubmitReason(dislikeId: Int, inputText: String) {
        ad?.bundle?.disLike?.options?.find {
            it.id == dislikeId
        }?.let {
            onADEvent(
                ADEvent.Dismiss.Custom(
                    reason = EndReason.Normal.DisLike(
                        disLikes = listOf(
                            it
                        ),
                        inputText = inputText,
                    ),
                ),
            )
        }
    }

    /**
     * V is erased at runtime, so as? cannot reject a wrong view type here; a mismatch shows up as
     * ClassCastException where the caller uses the result.
     */
    fun <V : View> findViewByTag(key: Int): V? {
        return delegateMap[key]?.getView() as? V
    }

    /**
     * Only clears the ad's busy flag; the ad stays bound.
     */
    fun freeUnExposeAD() {
        ad?.isBusy = false
    }

    /**
     * T erases to HermesAD.Native, so this checks only that bound and not the requested subtype.
     */
    fun <T : HermesAD.Native> get(): T? {
        return ad as? T
    }

    fun getADData(): HermesAD.Native? {
        return ad
    }

    /**
     * Overrides must call super so the dataUpdater runs.
     */
    @CallSuper
    open fun <V : View> onRender(
        ad: HermesAD.Native,
        delegateMap: Map<Int, ViewProvider<V>>,
    ) {
        onDataUpdates(ad)
    }

    /**
     * Replaces both lists; a null reactiveViews leaves that list empty. root is unused in the
     * base.
     */
    @CallSuper
    open fun setClickViews(root: ViewGroup?, clickViews: List<View>, reactiveViews: List<View>?) {
        this.clickViews.clear()
        this.clickViews.addAll(clickViews)

        this.reactiveViews.clear()
        reactiveViews?.let { this.reactiveViews.addAll(it) }
    }

    open fun setTemplateView(view: ViewGroup) {
    }

    open fun setTemplateListener(listener: TemplateListener) {
    }

    open fun onBindMediaView(
        ad: HermesAD.Native,
        mediaContainer: ViewGroup,
        videoAdListener: VideoAdListener?,
    ) {
    }

    /**
     * A null value makes checkViewAndData return at once; it neither renders nor clears the
     * current views.
     */
    fun setData(data: HermesAD.Native?) {
        ad = data
        this.checkViewAndData()
    }

    /**
     * Replaces the whole mapping, then rewires listeners.
     */
    fun setDisLikeViews(mapping: Map<String, View>) {
        disLikeActorMapping.clear()
        disLikeActorMapping.putAll(mapping)
        refreshDisLikeActions()
    }

    fun setDownloadStateCallback(callback: (DownloadState) -> Unit) {
        downloadStateCallback = callback
    }

    /**
     * On the first call bundle values win: with bundle ext {"k":"old"}, setExtInfo("k","new") ends
     * with "old", and bundle.ext becomes extJson itself. After that the two are one object, so the
     * next call's value sticks. A null value removes the key, as JSONObject.put does.
     */
    fun setExtInfo(key: String, value: String?) {
        try {
            extJson.put(key, value)
            ad?.bundle?.ext?.let { ext ->
                val keys = ext.keys()
                while (keys.hasNext()) {
                    val extKey = keys.next()
                    extJson.put(extKey, ext.get(extKey))
                }
            }
            ad?.bundle?.ext = extJson
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setImageRenderer(renderer: (List<ADImage>) -> Unit) {
        imageRenderer = renderer
    }

    fun setOnCloseClicked(listener: View.OnClickListener) {
        closeClickedListener = listener
    }

    fun setOnDisLiked(callback: (ADDisLike) -> Unit) {
        disLikeCallback = callback
    }

    /**
     * Keys outside delegateKeys are ignored without notice.
     */
    fun setView(key: Int, view: View) {
        if (delegateKeys.contains(key)) {
            delegateMap.apply {
                setupViewCommonAttributes(key, view)
                put(key, delegate(view))
            }
        }
    }

    /**
     * Overrides must call super so the registered download callback is notified.
     */
    @CallSuper
    open fun updateDownloadState(state: DownloadState) {
        downloadStateCallback?.invoke(state)
    }

    /**
     * A custom image renderer takes precedence. Otherwise a present image view with a non-empty
     * list shows only the first image, hides the grid and fixes the group at 194dp. Failing that,
     * a grid shows all images with a wrap-content group and 120dp items. An empty list and no grid
     * change nothing.
     */
    fun updateImages(images: List<ADImage>) {
        imageRenderer?.let {
            it(images)
        } ?: run {
            val image = delegateMap[R.string.hermes_native_tag_media_image]
                ?.getView()
                ?.let { it as? ImageView }
            val grid = delegateMap[R.string.hermes_native_tag_media_grid]
                ?.getView()
                ?.let { it as? ADNineImageView }
            val group = delegateMap[R.string.hermes_native_tag_media_group]
                ?.getView()
                ?.let { it as? FrameLayout }

            if (image != null && images.isNotEmpty()) {
                val uri = images.first().let {
                    it.url.toUri()
                }
                grid?.visibility = View.GONE
                image.visibility = View.VISIBLE
                group?.apply {
                    val lp = layoutParams
                    lp?.run {
                        height = DensityUtil.getDp(194)
                    }
                    layoutParams = lp
                }
                ImageLoader.load(image, uri)
            } else if (grid != null) {
                image?.visibility = View.GONE
                grid.visibility = View.VISIBLE
                val lp = group?.layoutParams
                lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                group?.layoutParams = lp
                grid.setImages(images)
                grid.setItemHeight(DensityUtil.getDp(120))
            }
        }
    }

    /**
     * In TEMPLATE mode this must come before binding, since onBuildContainer reads layout() only
     * while binding.
     */
    fun useLayout(
        layoutId: Int,
        customLayoutInitializer: ((ViewGroup) -> Unit)? = null,
    ) {
        this.customLayout = layoutId
        this.customLayoutInitializer = customLayoutInitializer
    }

    @get:DrawableRes
    abstract val aDIcon: Int?
    abstract val aDImages: List<ADImage>
    abstract val aDUserName: String
    abstract val avatarIcon: String
    abstract val bottomIcon: Int
    abstract val bottomText: String
    abstract val description: String
    open val aDSepcialType: Int
        get() = 0

    /**
     * -1 when no ad is set.
     */
    val aDID: Long
        get() = ad?.aid ?: -1L
    val aDInteractionType: ADInteractionType
        get() = ad?.bundle?.interactionType ?: ADInteractionType.UNKNOWN

    /**
     * Builds a new object on each read: the common parameters plus the flattened ReportParams
     * entries, leaving out nulls and "reasons". A negative audit id becomes null and is therefore
     * omitted.
     */
    val dislikeExtraInfo: JSONObject
        get() = JSONObject().also { json ->
            getCommParams(json, deviceInfoProvider)
            ad?.let { ad ->
                ConvertUtils.asMap(
                    ReportParams(
                        ad.aid,
                        emptyList(),
                        adExtraInfo,
                        ad.bundle.info.sdkMode,
                        ad.bundle.config?.appID,
                        ad.bundle.info.slot,
                        ad.bundle.auditID?.let { if (it < 0) null else it },
                        null,
                        ad.thirdReqId,
                        ad.uuid,
                    )
                ).forEach { (t, u) ->
                    if (u != null && t != "reasons") {
                        json.put(t, u)
                    }
                }
            }
        }

    /**
     * Falls back to 1 when there is no ad or bundle.
     */
    val mediaType: Int
        get() = ad?.bundle?.mediaType ?: 1
    abstract val isAppAd: Boolean
    open val styleID: String
        get() =
            ad?.bundle?.styleId ?: ""
    val bundle: ADBundle?
        get() = ad?.bundle
    open val adExtraInfo: String
        get() = ad?.bundle?.info?.extra ?: ""

    open val actionBottomIcon: String?
        get() = null
    open val isNeedTemplate: Boolean
        get() = false

    /**
     * Only the first call runs the validator, returning true when check reports false and false
     * when there is no ad. Every later call returns true whatever the first result was.
     */
    fun isValidBeforeShow(): Boolean {
        if (isValidChecked) {
            return true
        } else {
            isValidChecked = true
            return ad?.let {
                !AdValidator.checker.check(it)
            } ?: false
        }
    }

    open fun layout(): Int {
        return customLayout ?: R.layout.hermes_default_feed_ad
    }

    /**
     * super runs first, then the global tracker is notified when an ad is present.
     */
    override fun onADEvent(event: ADEvent) {
        super.onADEvent(event)
        ad?.let {
            globalADEventTracker?.track(it, event)
        }

        if (event is ADEvent.Dismiss) {
            // A DisLike dismiss with a live container and at least one option collapses the view
            // and destroys the holder; other reasons are only tracked.
            when (val reason = event.reason) {
                is EndReason.Normal.DisLike -> {
                    val container = containerRef?.get()
                    val x = container to reason.disLikes.firstOrNull()
                    x.first?.let { root ->
                        x.second?.let { dis ->
                            hideDisLikeLayoutAndReportADEvent(root, dis)
                        }
                    }
                }
                else -> {}
            }
        }

        // Show triggers a preload for the bundle; it needs both a context and an ad.
        if (event is ADEvent.Show) {
            contextRef?.get()?.let {
                ad?.bundle?.let { bundle ->
                    HermesExt.preload(contextRef?.get()!!, bundle)
                }
            }

        }
    }

    /**
     * Inflating with a null parent means the XML root's own layout params are not applied. Every
     * key in delegateKeys whose tag the layout holds gets an entry. The
     * map is cleared first, so views passed to setView before binding are discarded.
     */
    open fun onBuildContainer(
        ad: HermesAD.Native,
        root: ViewGroup,
    ): Map<Int, ViewProvider<View>> {
        val view = LayoutInflater.from(root.context).inflate(layout(), null)
        customLayoutInitializer?.invoke(view as ViewGroup)

        delegateMap.clear()
        delegateMap.putAll(
            delegateKeys.mapNotNull { id ->
                val child = view.findViewWithTag<View>(root.context.getString(id))?.also {
                    setupViewCommonAttributes(id, it)
                }
                child?.let { id to delegate<View>(it) }
            }.toMap()
        )

        root.removeAllViews()

        val layoutParams = root.layoutParams
        layoutParams.height = -2
        root.layoutParams = layoutParams

        root.visibility = View.VISIBLE
        root.addView(view)

        return delegateMap.toMap()
    }

    /**
     * Does nothing unless the container holds a view tagged as the dislike layer. The title is set
     * only when a title view exists, and refreshDisLikeActions rewires the item views before they
     * are clicked.
     */
    open fun onShowDisLike(root: ViewGroup, dislike: ADDisLikeInfo) {
        val y = root.findViewWithTag<View>(root.context.getString(R.string.hermes_native_tag_dislike_layer))
        if (y != null) {
            val title = y.findViewWithTag<TextView>(y.context.getString(R.string.hermes_native_tag_dislike_title))
            if (title != null) {
                title.text = dislike.title
            }
            y.visibility = View.VISIBLE
            refreshDisLikeActions()
        }
    }

    /**
     * 0 when there is no ad or price info.
     */
    open fun price(): Float {
        return ad?.bundle?.info?.price ?: .0f
    }

    /**
     * The removed view keeps any listener set earlier; only the remaining entries are rewired.
     */
    fun removeDisLikeView(key: String) {
        disLikeActorMapping.remove(key)
        refreshDisLikeActions()
    }

    /**
     * Each type is checked on its own and an unknown type sends nothing. Impression sends two
     * events; click sends Custom with click_source as an int (-1 when absent), then SDK.View.
     * click_other passes the source through toString, so a missing one becomes "null".
     */
    open fun reportEvent(type: Int, data: Map<String, Any?>) {
        if (type == Report_type_show) {
            onADEvent(ADEvent.Show)
        }
        if (type == Report_type_impression) {
            onADEvent(ADEvent.Impression.Valid)
            onADEvent(ADEvent.Impression.SDK.Show(impressionTime()))
        }
        if (type == Report_type_click) {
            val clickSource = data["click_source"]?.let { ConvertUtils.anyToInt(it) } ?: -1
            onADEvent(
                event = ADEvent.Click.Custom(
                    clickSrc = clickSource,
                ),
            )
            onADEvent(ADEvent.Click.SDK.View(impressionTime()))
        }
        if (type == Report_type_click_other) {
            onADEvent(ADEvent.Click.Other(data["click_source"].toString(), impressionTime()))
        }
    }

    /**
     * An unknown id returns early; otherwise the option may dismiss at once or open its web page.
     */
    fun selectDisLikeOption(dislikeId: Int) {
        selectDisLikeOption(
            ad?.bundle?.disLike?.options?.find {
                it.id == dislikeId
            } ?: return
        )
    }

    /**
     * Dismisses at once in callback mode, which destroys the holder, then returns the option's url
     * from the local reference; returns "" for an unknown id or an option without a url.
     */
    fun selectDisLikeOptionAndResultJumpUrl(dislikeId: Int): String {
        val replyUrl = ad?.bundle?.disLike?.options?.find {
            it.id == dislikeId
        }
        if (replyUrl != null) {
            selectDisLikeOption(replyUrl, true)
            return replyUrl.url ?: ""
        }
        return ""
    }

    /**
     * The action receives the url before the dismissal destroys the holder; empty urls and a null
     * action are skipped, and the dismissal still happens.
     */
    fun selectDisLikeOptionWithAction(dislikeId: Int, function: ((String) -> Unit)? = null) {
        ad?.bundle?.disLike?.options?.find {
            it.id == dislikeId
        }?.let { dislike ->
            dislike.url?.let { url ->
                if (url.isNotEmpty() && function != null) {
                    function.invoke(url)
                }
            }
            selectDisLikeOption(dislike, true)
        }
    }

    /**
     * Looks up the layer in the bound container. A visible layer is hidden; otherwise it is shown
     * only when the bundle carries dislike info.
     */
    private fun toggleDisLike() {
        containerRef?.get()?.run {
            val layer = findViewWithTag<View>(context.getString(R.string.hermes_native_tag_dislike_layer))
            if (layer != null && layer.visibility == View.VISIBLE) {
                layer.visibility = View.GONE
            } else {
                ad?.bundle?.disLike?.let { dislike ->
                    onShowDisLike(this, dislike)
                }
            }
        }
    }

    /**
     * The context argument is not stored; a click forwards the parent option id and the sub-option
     * id to clickSubDislikeOption.
     */
    class SubOptionClickListener(
        val option: SubOption,
        val like: ADDisLike,
        val holder: NativeADHolder,
        context: Context,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            holder.clickSubDislikeOption(like.id, option.id)
        }
    }

    /**
     * Uses the private selectDisLikeOption without callback mode, so an option with a url opens
     * the web page instead of dismissing at once.
     */
    class DisLikeClickListener(
        val like: ADDisLike,
        val holder: NativeADHolder,
        context: Context,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            holder.let {
                it.selectDisLikeOption(like)
            }
        }
    }

    /**
     * The Report_type codes are the values reportEvent compares against; AD_FLAG names the query
     * parameter that ties a web dislike result back to this holder.
     */
    companion object {
        const val Report_type_show = 1
        const val Report_type_impression = 2
        const val Report_type_click = 3
        const val Report_type_click_other = 4
        const val AD_FLAG = "hermes_native_flag_local"
    }

}
