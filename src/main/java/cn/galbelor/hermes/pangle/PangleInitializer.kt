/*
 * Sets up the TTAdSdk ad library and later changes its personalised-ads switch. init moves to the
 * main dispatcher and reads the wifi_state flag from the init parameters. It then builds a
 * TTAdConfig whose custom controller answers the SDK's privacy questions: device IDs come from the
 * lazily called deviceInfoProvider, phone and wifi state from runtime permissions, and location,
 * external writes and alist are refused. The SDK's callback, not the returned Result, records the
 * real outcome in PangleADProvider.initialized, and only on success registers the supplied
 * activity lifecycle callbacks.
 */
package cn.galbelor.hermes.pangle

import android.app.Application
import android.content.pm.PackageManager
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.ADSDKInitParam
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.util.ext.ConvertUtils
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds only the debug flag, which reaches the SDK through TTAdConfig.debug during init.
 */
@NBSInstrumented
class PangleInitializer(private val debugMode: Boolean) {
    
    /**
     * 动态创建 personal_ads_type JSON
     */
    private fun buildPersonalAdsJson(isPersonalAds: Boolean): String {
        // Produces a one-element array; for example, true gives
        // [{"name":"personal_ads_type","value":"1"}], with the value as the string "1" or "0", not
        // a number.
        return try {
            NBSJSONArrayInstrumentation.toString(JSONArray().apply {
                put(JSONObject().apply {
                    put("name", "personal_ads_type")
                    put("value", if (isPersonalAds) "1" else "0")
                })
            })
        } catch (e: Exception) {
            // On any exception the trace is printed and an empty string is returned, so
            // applyPersonalAds still sends a config, with empty data.
            e.printStackTrace()
            ""
        }
    }

    /**
     * 应用动态开关
     */
    private fun applyPersonalAds(isPersonalAds: Boolean) {
        // This builder sets only the data entry and is passed to updateAdConfig, never to
        // TTAdSdk.init.
        val config = TTAdConfig.Builder()
            .data(buildPersonalAdsJson(isPersonalAds))
            .build()

        TTAdSdk.updateAdConfig(config)
    }

    /**
     * 初始化穿山甲 SDK
     */
    suspend fun init(
        application: Application,
        deviceInfoProvider: () -> DeviceInfoProvider?,
        infoProvider: AppInfoProvider,
        param: ADSDKInitParam,
        activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks
    ): Result<Boolean> {
        // Any Throwable from building the config or from TTAdSdk.init is returned as
        // Result.failure instead of being thrown to the caller.
        return withContext(Dispatchers.Main) {
            try {
                // A missing config map, a missing key or a value converted to 0 all give 0, which
                // forbids wifi state; wifi_state = 1 instead leaves the decision to the
                // ACCESS_WIFI_STATE permission check.
                val permissionWifi = param.config.sdkPermissionConfig?.get("wifi_state")?.let { ConvertUtils.anyToInt(it) } ?: 0
                val isForbidden = permissionWifi == 0
                // Logs only when the logger level is 3 or lower; the same check guards every log
                // call below.
                if (3 >= HLogger.loggerLevel.invoke()) {
                    HLogger.log(3, "PangleAD", "PangleInitializer  ${isForbidden == true}")
                }
                // The data entry at the end of this chain writes the same personal_ads_type JSON
                // shape that buildPersonalAdsJson builds, taken from param.isPersonalAds.
                val ttConfig = TTAdConfig.Builder()
                    .appId(param.config.appID)
                    .paid(false)
                    .customController(object : TTCustomController() {
                        // The provider lambda is called on each SDK query, so a provider that
                        // appears after init is still used; a null provider or no IMEI gives an
                        // empty string.
                        override fun getDevImei(): String {
                            return deviceInfoProvider()?.provideIMEIs()?.firstOrNull() ?: ""
                        }

                        override fun getDevOaid(): String {
                            return deviceInfoProvider()?.provideOAID() ?: ""
                        }

                        override fun getTTLocation(): LocationProvider? {
                            return super.getTTLocation()
                        }

                        override fun isCanUsePhoneState(): Boolean {
                            return application.checkPermission(
                                android.Manifest.permission.READ_PHONE_STATE,
                                -1,
                                -1
                            ) == PackageManager.PERMISSION_GRANTED
                        }

                        // Short-circuits when forbidden, so the permission is checked only if the
                        // config allows wifi state.
                        override fun isCanUseWifiState(): Boolean {
                            return !isForbidden && application.checkPermission(
                                android.Manifest.permission.ACCESS_WIFI_STATE,
                                -1,
                                -1
                            ) == PackageManager.PERMISSION_GRANTED
                        }

                        // alist, location and external-storage writes are always refused, whatever
                        // permissions the app holds.
                        override fun alist(): Boolean {
                            return false
                        }

                        override fun isCanUseLocation(): Boolean {
                            return false
                        }

                        override fun isCanUseWriteExternal(): Boolean {
                            return false
                        }
                    })
                    .useTextureView(true)
                    .appName(infoProvider.appName())
                    .titleBarTheme(0)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(false)
                    .debug(debugMode)
                    .supportMultiProcess(false)
                    .data("[{\"name\":\"personal_ads_type\",\"value\":\"${if (param.isPersonalAds) 1 else 0}\"}]")
                // allowDirectDownload chooses between passing the network types 4 and 1 and
                // passing none at all.
                if (param.config.allowDirectDownload) {
                    ttConfig.directDownloadNetworkType(4, 1)
                } else {
                    ttConfig.directDownloadNetworkType()
                }
                // The Result below is success(true) whichever callback the SDK later calls;
                // PangleADProvider.initialized carries the actual outcome.
                TTAdSdk.init(application, ttConfig.build(), object : TTAdSdk.InitCallback {
                    override fun success() {
                        if (3 >= HLogger.loggerLevel.invoke()) {
                            HLogger.log(3, "PangleAD", "Pangle init success")
                        }
                        PangleADProvider.initialized.set(true)
                        // Registered only on success, so a failed init leaves the lifecycle
                        // callbacks unregistered.
                        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
                    }

                    override fun fail(code: Int, msg: String?) {
                        if (3 >= HLogger.loggerLevel.invoke()) {
                            HLogger.log(3, "PangleAD", "Pangle init fail, code = $code, msg = $msg")
                        }
                        PangleADProvider.initialized.set(false)
                    }
                })
                Result.success(true)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    /**
     * Public entry for switching personalised ads after init; it sends a config holding only the
     * data entry.
     */
    fun updatePersonalAds(isPersonalAds: Boolean) {
        applyPersonalAds(isPersonalAds)
    }
}
