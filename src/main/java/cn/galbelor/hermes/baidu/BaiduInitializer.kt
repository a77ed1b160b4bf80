/*
 * Initializes the Baidu ads SDK on the main thread and sets its permission flags, returning
 * success or the caught failure as a Result. It also exposes a switch that turns the limit on
 * personalized ads on or off.
 */
package cn.galbelor.hermes.baidu

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.ADSDKInitParam
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BaiduInitializer(debugMode: Boolean) {

    /**
     * Suspends the caller while it switches to Dispatchers.Main for the SDK calls. Any throwable
     * is returned as Result.failure instead of being thrown.
     */
    suspend fun init(
        application: Application,
        debugMode: Boolean,
        deviceInfoProvider: () -> DeviceInfoProvider,
        param: ADSDKInitParam
    ): Result<Boolean> {
        return withContext(Dispatchers.Main) {
            try {
                // The message is built and logged only when the logger level is at most 3.
                if (3 >= HLogger.loggerLevel()) {
                    HLogger.log(3, "BaiduAD", "Initializer ${application.packageName}")
                }
                // The app id comes from param.config.appID, and the HTTPS flag is the inverse of
                // debugMode.
                BDAdConfig.Builder().setAppName(application.packageName)
                    .setAppsid(param.config.appID)
                    .setDialogParams(
                        // 弹框参数设置
                        BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build()
                    )
                    .setHttps(!debugMode)
                    .build(application).init()

                // 配置权限
                MobadsPermissionSettings.setPermissionReadDeviceID(
                    application.checkPermission(
                        Manifest.permission.READ_PHONE_STATE,
                        -1,
                        -1
                    ) == PackageManager.PERMISSION_GRANTED
                )
                // Location, storage and app-list access are switched off whatever the app holds;
                // only device-ID reading follows the READ_PHONE_STATE grant.
                MobadsPermissionSettings.setPermissionLocation(false)
                MobadsPermissionSettings.setPermissionStorage(false)
                MobadsPermissionSettings.setPermissionAppList(false)

                // Success is returned only after every step above has run without throwing.
                Result.success(true)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    /**
     * The flag is inverted, so passing true sets the limit on personalized ads to false.
     */
    fun updatePersonalAds(isPersonalAds: Boolean) {
        // 传 true 时关闭个性化广告限制
        MobadsPermissionSettings.setLimitPersonalAds(!isPersonalAds)
        // Logged at error level every time, whatever the HLogger level is.
        Log.e("BaiduAD", "ret= $isPersonalAds");
    }
}
