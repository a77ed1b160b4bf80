/*
 * Builds ad tracking events and hands each one to ADActionReporter as a one-element list.
 * reportDownload copies identifiers from a SimpleAdInfo into an ADActionDataImpl and sends it as
 * ad_download_create_info. reportDeeplinkInvoke gathers the deeplink outcome, error text and
 * serialized touch info into a JSON string. It attaches that string to a copy of
 * ActivityCallbackBinder's last ad click and sends it as ad_deeplink_invoke_info. Both methods
 * drop null input without reporting, and no state is kept between calls.
 */
package cn.galbelor.hermes.core.tracker

import android.text.TextUtils
import androidx.annotation.Keep
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.HermesEventInfo
import cn.galbelor.hermes.core.api.ADActionReporter
import cn.galbelor.hermes.core.api.entity.ADActionData
import cn.galbelor.hermes.core.model.DeeplinkInvokeInfo
import cn.galbelor.hermes.core.model.SimpleAdInfo
import cn.galbelor.hermes.core.log.HLogger as Logger
import com.google.gson.Gson
import org.json.JSONObject
import unnamed.ADActionDataImpl
import unnamed.ADActionEvent

object ADEventReport {

    @JvmStatic
    @Keep
    fun reportDownload(adInfo: SimpleAdInfo?) {
        if (adInfo == null) return
        val item = ADActionDataImpl(
            uuid = adInfo.uuid ?: "",
            extra = adInfo.bundle?.info?.extra ?: "",
            adChannel = adInfo.adChannel,
            slot = adInfo.bundle?.info?.slot,
            appId = adInfo.bundle?.config?.appID,
            adId = adInfo.adid,
            extraExposedMap = if (!TextUtils.isEmpty(adInfo.appName)) {
                // app_name is exposed only when the app name is non-empty; otherwise the map is
                // empty rather than holding a blank entry.
                mutableMapOf("app_name" to adInfo.appName)
            } else {
                emptyMap()
            },
            deeplinkUrl = "",
            adUuid = adInfo.uuid,
            ext = adInfo.bundle?.ext?.toString() ?: ""
        )
        // A missing adid becomes id 0, and a missing bundle alias becomes an empty label.
        val event = ADActionEvent(
            id = adInfo.adid ?: 0L,
            name = "ad_download_create_info",
            category = "ad",
            label = adInfo.bundle?.alias ?: "",
            data = item
        )
        sendEvents(event = event)
    }

    fun reportDeeplinkInvoke(invokeInfo: DeeplinkInvokeInfo?, touchInfo: HermesEventInfo?) {
        if (invokeInfo == null) return

        val json = JSONObject()

        // Each key is written only when its value is non-empty or true, so absent or false values
        // are left out of the JSON instead of being written as 0.
        if(!TextUtils.isEmpty(invokeInfo.target)) {
            json.put("target", invokeInfo.target)
        }
        if(!TextUtils.isEmpty(invokeInfo.pkgName)) {
            json.put("pkg_name", invokeInfo.pkgName)
        }
        if(!TextUtils.isEmpty(invokeInfo.className)) {
            json.put("class_name", invokeInfo.className)
        }
        if(invokeInfo.isReplaced == true) {
            json.put("is_replaced", 1)
        }
        if(invokeInfo.isSucceed == true) {
            json.put("is_succeed", 1)
        }
        invokeInfo.throwable?.let { it ->
            //获取引起异常内部cause的错误信息
            val message: String? = it.cause?.message?.takeUnless { TextUtils.isEmpty(it) }
                ?: it.message

            // Example: a wrapper whose cause says "timeout" reports "timeout"; with no cause
            // message it uses its own message, and if both are empty no error_msg key is written.
            if(!TextUtils.isEmpty(message)) {
                json.put("error_msg", message)
            }
        }

        //Insert touch event info.
        touchInfo?.let { info ->
            try {
                // Serialization or put failures are logged and swallowed so the report still goes
                // out; touch_info is then simply absent.
                val jsonTouch = Gson().toJson(info)
                json.put("touch_info", jsonTouch)
            } catch (t: Throwable) {
                t.printStackTrace()
                Logger.log("ADEventReport", "e = ${Logger.stackTraceString(t)}")
            }
        }

        // Defaults to 0 and is overwritten with 1 only when the last click carries
        // ADActionDataImpl data.
        json.put("has_last_ad_click", 0)

        // lastClick is null both when no click is recorded and when the click's data is another
        // ADActionData type.
        val lastClick = ActivityCallbackBinder.lastAdClick?.let { event ->
            val data = event.data
            if(data is ADActionDataImpl) {
                json.put("has_last_ad_click", 1)
                return@let data
            }
            return@let null
        }

        // Reuses the last click's fields with empty or zero defaults and carries the deeplink JSON
        // as a string under dp_info.
        val debugItem = ADActionDataImpl(
            uuid = lastClick?.uuid ?: "",
            extra = lastClick?.extra ?: "",
            adChannel = lastClick?.adChannel,
            slot = lastClick?.slot ?: "",
            appId = lastClick?.appId ?: "",
            adId = lastClick?.adId ?: 0L,
            sourceId = lastClick?.sourceId ?: 0L,
            targetId = lastClick?.targetId ?: 0L,
            extraId = lastClick?.extraId ?: 0L,
            extraExposedMap = mapOf("dp_info" to json.toString()),
            deeplinkUrl = lastClick?.deeplinkUrl ?: "",
            referrer = lastClick?.referrer ?: "",
            ext = lastClick?.ext ?: "",
            action = lastClick?.action ?: "",
            adUuid = lastClick?.adUuid ?: ""
        )

        val event = ADActionEvent(
            id = 0L,
            category = "ad",
            label = "invoke",
            name = "ad_deeplink_invoke_info",
            data = debugItem
        )
        sendEvents(event)
    }

    /**
     * Wraps a single event in a fresh list; a null event is ignored.
     */
    fun sendEvents(event: ADActionEvent<ADActionData>?) {
        if (event == null) return
        val events = ArrayList<ADActionEvent<ADActionData>>()
        events.add(event)
        ADActionReporter.report(events)
    }
}
