/*
 * Holds one draw ad, set through setData, and prepares hosts to show it: getDrawView and
 * getDrawViewLayout remove the ad from the shared AdCache, tie destroy to a LifecycleOwner
 * context, and register a local broadcast receiver once per holder. For a custom layout,
 * onBuildContainer inflates it and maps each tagged subview to a delegate keyed by a tag string
 * resource. Dislike choices either open a web page whose URL carries encoded ad and device data
 * and answers through the receiver, or dispatch a Dismiss event directly. onADEvent tracks every
 * event and passes the first disliked option to the setOnDisLiked callback. destroy unregisters
 * the receiver and releases the ad.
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
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.galbelor.hermes.R
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.AdCache
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADDisLike
import cn.galbelor.hermes.core.platform.NetworkCapability
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.CommonConfigInfoProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.ui.WebActivity
import cn.galbelor.hermes.core.util.ext.JsonUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.lang.ref.WeakReference
import java.net.URLEncoder
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Subclasses must supply destroyView and build the actual view, calling super in getDrawView and
 * destroy so the cache, lifecycle and receiver bookkeeping still runs.
 */
@NBSInstrumented
@Keep
abstract class DrawADHolder(
    provider: ADProvider,
    val globalADEventTracker: GlobalADEventTracker?,
    val deviceInfoProvider: DeviceInfoProvider?
) : ADHolder(provider) {

    /**
     * Written only by setData and cleared by destroy; get, getData and every dislike path read it,
     * so they all see null after destroy.
     */
    protected var ad: HermesAD.Draw? = null
    /**
     * Held weakly and replaced on each getDrawView or getDrawViewLayout call; selectDisLikeOption
     * and the dislike callback in onADEvent do nothing once it is null or its context has been
     * collected.
     */
    protected var contextRef: WeakReference<Context>? = null
    /**
     * Set by getDrawViewLayout; onBuildContainer treats null or 0 as no layout and returns an
     * empty map.
     */
    protected var customLayout: Int? = null
    /**
     * Invoked with the root container after inflation but before the container's old children are
     * removed.
     */
    protected var customLayoutInitializer: ((container: ViewGroup) -> Unit)? = null
    private var disLikeCallback: ((ADDisLike) -> Unit)? = null

    private var webCallbackReceiver: BroadcastReceiver? = null
    /**
     * Keeps the application context the receiver was registered with, so destroy can unregister it
     * from the same LocalBroadcastManager even after contextRef is gone.
     */
    private var receiverContext: Context? = null
    /**
     * The action must equal the string checked in onReceive, or registered broadcasts are ignored.
     */
    private val intentFilter = IntentFilter("cn.galbelor.hermes.ACTION_OPEN_URL")

    @Suppress("UNCHECKED_CAST")
    fun <T : HermesAD.Draw> get(): T? {
        return ad as? T
    }

    internal fun getData(): HermesAD.Draw? {
        return ad
    }

    open fun isSupportTemplate(): Boolean {
        return false
    }

    open fun isNewDisplay(): Boolean {
        return false
    }

    enum class RenderMethod {
        TEMPLATE,
        CUSTOM
    }

    interface DrawViewParams {

    }

    /** What the host hears of the draw ad's interaction (a host's DrawViewParams may implement it). */
    interface AdInteractionListener {
        fun onAdClicked()
        fun onAdShow()
        fun onVideoPlayEnd()
        fun onVideoPlayError()
        fun onVideoPlayPause()
        fun onVideoPlayResume()
        fun onVideoPlayStart()
    }

    /**
     * Starts as CUSTOM and becomes TEMPLATE only in getDrawViewLayout; nothing here switches it
     * back.
     */
    var renderMethod: RenderMethod = RenderMethod.CUSTOM

    /// delegate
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
        R.string.hermes_native_tag_title,
        R.string.hermes_native_tag_click_group,
        R.string.hermes_native_tag_draw_content,
        R.string.hermes_native_tag_label,
    )

    /**
     * Rebuilt by each onBuildContainer call: cleared, then given one entry for each of the 21 keys
     * in delegateKeys, holding delegate() of the tagged subview, or of null when the layout has no
     * view with that tag.
     */
    val delegateMap: MutableMap<Int, ADHolder.ViewProvider<View>> = mutableMapOf()

    open fun onBuildContainer(root: ViewGroup): Map<Int, ADHolder.ViewProvider<View>> {
        val layout = customLayout
        if (layout == null || layout == 0) {
            return emptyMap()
        }

        val inflater = LayoutInflater.from(root.context)
        // Inflated without a parent, so the layout root's layout_ attributes are dropped and
        // addView later gives it the container's default params.
        val view = inflater.inflate(layout, null)
        customLayoutInitializer?.invoke(root)

        delegateMap.clear()

        // Subviews are matched by the string value of each resource, e.g. a view whose tag equals
        // getString(R.string.hermes_native_tag_dislike) becomes that key's entry.
        delegateMap.putAll(delegateKeys
            .associateWith { resId ->
                val subview = view.findViewWithTag<View>(root.context.getString(resId))
                subview?.let { setupViewCommonAttributes(resId, it) } // 给特定View设置一些公共属性
                delegate(subview)
            })

        // Lookup runs before attaching; the container is then emptied, set to wrap content height,
        // made visible and given the inflated view.
        root.removeAllViews()
        root.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        root.isVisible = true
        root.addView(view)

        // Returns a copy, so a later rebuild that clears delegateMap does not change a map already
        // handed out.
        return delegateMap.toMap()
    }

    // 给特定View设置一些公共属性，比如点击事件
    private fun setupViewCommonAttributes(resId: Int, view: View) {
        // Only the dislike tag gets a listener here; every other subview keeps what it was
        // inflated with.
        when (resId) {
            R.string.hermes_native_tag_dislike -> {
                view.setOnClickListener(DislikeClickListener)
            }
        }
    }

    @NBSInstrumented
    private object DislikeClickListener : View.OnClickListener {

        // Intentionally does nothing
        override fun onClick(v: View) {
        }
    }

    /**
     * All holders register for the same action, so each one acts only on a submit_disgust
     * broadcast with a JSON result whose WEB_URL carries a native_ad_flag_local equal to its own
     * getAdFlag(). For example, flag "u1_42" matches only the holder whose ad has uuid u1 and aid
     * 42.
     */
    private fun createWebCallbackReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "cn.galbelor.hermes.ACTION_OPEN_URL") {
                    val actionName = intent.getStringExtra("JS_CALLBACK_ACTION")
                    val callbackData = intent.getStringExtra("JS_CALLBACK_RESULT")
                    val actionUrl = intent.getStringExtra("WEB_URL")
                    val queryParameters = actionUrl?.let {
                        Uri.parse(it).getQueryParameter("native_ad_flag_local")
                    } ?: "null"
                    if (actionName != null && actionName == "submit_disgust" && callbackData != null && JsonUtils.isJson(
                            callbackData
                        ) && queryParameters == getAdFlag()
                    ) {
                        val dataObj = JSONObject(callbackData)
                        try {
                            // getInt throws when "id" is missing or not an int; the throw is
                            // logged below and no dismiss is sent.
                            val obj = dataObj.getInt("id")
                            //提交成功 返回选中的选项
                            val disLikeOption = get<HermesAD.Draw>()?.bundle?.disLike?.options?.find {
                                it.id == obj
                            }
                            if (disLikeOption != null) {
                                // Takes the same Dismiss path as a direct choice, so onADEvent
                                // tracks it and forwards the option to the dislike callback.
                                onADEvent(ADEvent.Dismiss.Custom(EndReason.Normal.DisLike(listOf(disLikeOption))))
                            }
                        } catch (e: Throwable) {
                            HLogger.w(e)
                        }
                    }
                }
            }
        }
    }

    @CallSuper
    open fun getDrawView(context: Context, params: DrawViewParams?): View? {
        // When the cache flag is on, takes the first cache key with this ad's slot and a
        // Draw-assignable class, and removes every entry whose uuid and reqRandomId both equal
        // this ad's, locking the list while iterating.
        if (KoinJavaComponent.get<CommonConfigInfoProvider>(CommonConfigInfoProvider::class.java).enableDrawVideoReqCache()) {
            ad?.let { ad ->
                val cacheKey = AdCache.cache.keys.firstOrNull {
                    it.slot == ad.bundle.info.slot && HermesAD.Draw::class.java.isAssignableFrom(it.clazz)
                }
                AdCache.cache[cacheKey]?.let {
                    synchronized(it) {
                        val iterator = it.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            HLogger.d("hermes_draw check__item ${next.get()?.bundle?.reqRandomId}  second${ad.bundle.reqRandomId}")
                            // Entries whose reference has been cleared yield null on both sides of
                            // each check, so the removal test does not pass for them.
                            if (next.get()?.uuid == ad.uuid && next.get()?.bundle?.reqRandomId == ad.bundle.reqRandomId) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        }
        contextRef = WeakReference(context)
        // 如果是个LifecycleOwner,那么当LifecycleOwner销毁的时候
        // 当前DrawAD也会被销毁。这样可以避免因为忘记调用destroy导致的内存泄露。
        if (context is LifecycleOwner) {
            // Every call adds a new observer; on ON_DESTROY it removes itself and calls destroy,
            // which releases the ad even if the host never does.
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    context.lifecycle.removeObserver(this)
                    destroy()
                }
            })
        }
        contextRef?.get()?.let {
            // Registered only once per holder, on the application context; later calls skip this
            // while the receiver exists.
            if (webCallbackReceiver == null) {
                webCallbackReceiver = createWebCallbackReceiver()
                receiverContext = it.applicationContext
                LocalBroadcastManager.getInstance(it.applicationContext).registerReceiver(webCallbackReceiver!!, intentFilter)
            }
        }
        return null
    }

    /**
     * Because layout is a non-null Int, the check below reduces to isSupportTemplate(); with
     * layout 0 renderMethod still becomes TEMPLATE, but onBuildContainer returns an empty map.
     */
    open fun getDrawViewLayout(context: Context, params: DrawViewParams?, @LayoutRes layout: Int, container: ViewGroup) {
        customLayout = layout
        if (customLayout != null && isSupportTemplate()) {
            renderMethod = RenderMethod.TEMPLATE
            onBuildContainer(container)
        }
        // Cache removal, lifecycle hook and receiver registration repeat getDrawView's and run
        // after the template container is built.
        if (KoinJavaComponent.get<CommonConfigInfoProvider>(CommonConfigInfoProvider::class.java).enableDrawVideoReqCache()) {
            ad?.let { ad ->
                val cacheKey = AdCache.cache.keys.firstOrNull {
                    it.slot == ad.bundle.info.slot && HermesAD.Draw::class.java.isAssignableFrom(it.clazz)
                }
                AdCache.cache[cacheKey]?.let {
                    synchronized(it) {
                        val iterator = it.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            HLogger.d("hermes_draw check__item ${next.get()?.bundle?.reqRandomId}  second${ad.bundle.reqRandomId}")
                            if (next.get()?.uuid == ad.uuid && next.get()?.bundle?.reqRandomId == ad.bundle.reqRandomId) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        }
        contextRef = WeakReference(context)
        // 如果是个LifecycleOwner,那么当LifecycleOwner销毁的时候
        // 当前DrawAD也会被销毁。这样可以避免因为忘记调用destroy导致的内存泄露。
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    context.lifecycle.removeObserver(this)
                    destroy()
                }
            })
        }
        contextRef?.get()?.let {
            if (webCallbackReceiver == null) {
                webCallbackReceiver = createWebCallbackReceiver()
                receiverContext = it.applicationContext
                LocalBroadcastManager.getInstance(it.applicationContext).registerReceiver(webCallbackReceiver!!, intentFilter)
            }
        }
    }

    /**
     * The parent handles the event first, then the global tracker gets it when an ad is held. A
     * DisLike dismiss hands its first option to the callback; e.g. dislikeSubmitReason(3, "text")
     * with option 3 present makes the callback receive option 3.
     */
    override fun onADEvent(event: ADEvent) {
        super.onADEvent(event)
        ad?.let {
            globalADEventTracker?.track(it, event)
        }
        if (event is ADEvent.Dismiss) {
            event.reason.let { reason ->
                if (reason is EndReason.Normal.DisLike) {
                    contextRef?.get()?.let { ctx ->
                        reason.disLikes.firstOrNull()?.let(::dislikeBack)
                    }
                }
            }
        }
    }

    /**
     * Not called by this class's destroy; subclasses decide when view teardown happens.
     */
    abstract fun destroyView()

    @CallSuper
    public override fun destroy() {
        super.destroy()
        receiverContext?.let {
            if (webCallbackReceiver != null) {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(webCallbackReceiver!!)
            }
            receiverContext = null
            webCallbackReceiver?.clearAbortBroadcast()
            webCallbackReceiver = null
        }
        contextRef = null
        disLikeCallback = null
        ad?.destroy()
        ad = null
    }

    /**
     * A single slot: each call replaces the previous callback, and destroy clears it.
     */
    fun setOnDisLiked(callback: (ADDisLike) -> Unit) {
        disLikeCallback = callback
    }

    private fun dislikeBack(v: ADDisLike) {
        disLikeCallback?.invoke(v)
    }

    /**
     * True only when the ad has at least one dislike option; no ad, no dislike data or an empty
     * list gives false.
     */
    fun isShowDislike(): Boolean {
        try {
            val isShowDislike = getData()?.bundle?.disLike?.options.isNullOrEmpty().not()
            return isShowDislike
        } catch (e: Throwable) {
            return false
        }
    }


    /**
     * An id with no matching option is ignored without any event.
     */
    fun selectDisLikeOption(dislikeId: Int) {
        val disLikeOption = getData()?.bundle?.disLike?.options?.find {
            it.id == dislikeId
        }
        if (disLikeOption != null) {
            selectDisLikeOption(disLikeOption)
        }
    }

    /**
     * Gives "uuid_aid" for the held ad and "" when there is none; the same value is written into
     * the URL and compared in the receiver.
     */
    private fun getAdFlag() = getData()?.let {
        "${it.uuid}_${it.aid}"
    } ?: ""

    /**
     * Appends two query parameters to the given URL: "data", a URL-encoded JSON of ad and device
     * fields, and the ad flag. Returns null when no ad is held or building throws.
     */
    private fun getDisLikeEncodeUrl(url: String): String? {

        try {
            getData()?.bundle?.let { bundle ->
                val params = JSONObject()

                val data = JSONObject()
                data.put("otype", "ad")
                data.put("src", "disgust")

                data.put("sdk_mode", bundle.info.sdkMode)
                data.put("appid", bundle.config?.appID ?: "")
                data.put("adslot", bundle.info.slot)
                data.put("adid", getData()?.aid)
                // -1 when the ad has no audit id.
                data.put("audit_adid", getData()?.bundle?.auditID ?: -1L)
                data.put("extra", getData()?.bundle?.info?.extra ?: "")
                data.put("trace_id", getData()?.uuid)
                data.put("req_sdk_id", getData()?.thirdReqId)
                params.put("data", data)
                params.put("sdk_ver", "2.8.3.1.9")

                params.put("appid", Hermes.appID)
                Hermes.appExtraInfo?.invoke()?.let {
                    params.put("ext", JSONObject(it))
                }
                // Device fields are added only when a provider was passed in; otherwise the JSON
                // carries ad fields and h_dt only.
                deviceInfoProvider?.let { provider ->
                    params.put("h_did", provider.provideAndroidID())
                    params.put("h_os", provider.provideOSVersion())
                    params.put("h_mac", provider.provideMACAddress())
                    val networkType = provider.provideNetworkType()
                    // Empty and any unlisted capability give 9, Flag2 and Flag4 both give 4, Flag1
                    // gives 1.
                    val legacyType = when (networkType) {
                        NetworkCapability.Empty -> 9
                        NetworkCapability.Flag2 -> 4
                        NetworkCapability.Flag1 -> 1
                        NetworkCapability.Flag4 -> 4
                        else -> 9
                    }
                    params.put("h_nt", legacyType)
                    params.put("h_model", provider.provideModel())
                    params.put("h_carrier", provider.provideCarrier())
                    params.put("manufacturer", provider.provideManufacturer())
                    val resolution = provider.provideResolution()
                    // For example, width 1080 and height 2400 become "1080x2400".
                    params.put("resolution", String.format("%sx%s", resolution.width, resolution.height))

                    val identifiers = JSONObject()
                    // android_id is added only when non-empty, so h_ids may be an empty object.
                    provider.provideAndroidID().takeIf {
                        it.isNotEmpty()
                    }?.let {
                        identifiers.put("android_id", it)
                    }
                    params.put("h_ids", identifiers)
                }
                params.put("h_dt", 0)

                params.put("sdk_ver", "2.8.3.1.9")
                return Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("data", URLEncoder.encode(params.toString(), Charsets.UTF_8.name()))
                    .appendQueryParameter("native_ad_flag_local", getAdFlag())
                    .build()
                    .toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return null
    }

    /**
     * With a URL, opens the web page, whose submission returns through the receiver; without one,
     * dismisses at once. Nothing happens when the context is gone or the URL cannot be built.
     */
    private fun selectDisLikeOption(dislike: ADDisLike) {
        contextRef?.get()?.let { ctx ->
            if (null != dislike.url) {
                getDisLikeEncodeUrl(dislike.url)?.let { DislikeUrl ->
                    WebActivity.open(ctx, DislikeUrl)
                }
            } else {
                onADEvent(ADEvent.Dismiss.Custom(EndReason.Normal.DisLike(listOf(dislike))))
            }
        }
    }

    /**
     * Unlike selectDisLikeOption, this never opens a page and needs no context, and it attaches
     * the typed text to the DisLike reason.
     */
    fun dislikeSubmitReason(dislikeId: Int, inputText: String) {
        val disLikeOption = getData()?.bundle?.disLike?.options?.find {
            it.id == dislikeId
        }
        if (disLikeOption != null) {
            onADEvent(ADEvent.Dismiss.Custom(EndReason.Normal.DisLike(listOf(disLikeOption), inputText)))
        }
    }

    /**
     * Outlives setData, so values set for one ad are copied into the ext of any ad set later.
     */
    var extJson = JSONObject()

    /**
     * Copies every extJson key into the new ad's bundle.ext when that ext exists, overwriting keys
     * it already has; a failure is printed and the ad stays set.
     */
    fun setData(data: HermesAD.Draw?) {
        this.ad = data
        try {
            val keys = extJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                getData()?.bundle?.ext?.put(key, extJson.get(key))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the pair into extJson, merges the ad's ext keys into it, then makes extJson the ad's
     * ext. For example, with ad ext {a:1}, setExtInfo("b","2") leaves both holding {b:2, a:1} as
     * one shared object; with org.json a null value removes the key.
     */
    fun setExtInfo(key: String, value: String?) {
        try {
            extJson.put(key, value)
            val adExt = getData()?.bundle?.ext
            adExt?.let {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    extJson.put(key, adExt.get(key))
                }
            }
            getData()?.bundle?.ext = extJson
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Same name as the query parameter that getDisLikeEncodeUrl writes and the receiver reads.
         */
        const val AD_FLAG = "native_ad_flag_local"
    }

}
