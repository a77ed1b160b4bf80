/*
 * Builds the SDK config on the main thread and starts the SDK with it; the personal-ads choice is
 * applied only when the start succeeds, and updatePersonalAds can change it later.
 */
package cn.galbelor.hermes.kuaishou

import android.app.Application
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.ADSDKInitParam
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.SdkConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts the Kuaishou SDK with the network's app id and the app's name; the device identifiers it
 * may have come from Hermes's device info.
 */
class KuaishouSdkManager {

    suspend fun init(
        application: Application,
        debug: Boolean,
        deviceInfoProvider: () -> DeviceInfoProvider,
        appInfoProvider: AppInfoProvider,
        param: ADSDKInitParam
    ): Result<Boolean> = withContext(Dispatchers.Main) {
        val config = SdkConfig.Builder()
            .appId(param.config.appID)
            .appName(appInfoProvider.appName())
            .showNotification(true)
            .debug(debug)
            .customController(object : KsCustomController() {
                // Each identifier is read through deviceInfoProvider() at the moment the SDK asks
                // for it, not captured when init runs.
                override fun getOaid(): String? = deviceInfoProvider().provideOAID()
                // Only the first IMEI is given, and an empty list gives null.
                override fun getImei(): String? = deviceInfoProvider().provideIMEIs().firstOrNull()
                override fun getAndroidId(): String? = deviceInfoProvider().provideAndroidID()
            })
            .build()
        if (KsAdSDK.init(application, config)) {
            updatePersonalAds(param.isPersonalAds)
            Result.success(true)
        } else {
            // The failure message names the app id that the SDK did not start with.
            Result.failure(IllegalStateException("Kuaishou SDK init failed for app id '${param.config.appID}'"))
        }
    }

    /**
     * init calls this after a successful start, and it can also be called alone to change the
     * setting later.
     */
    fun updatePersonalAds(isPersonalAds: Boolean) {
        KsAdSDK.setPersonalRecommend(isPersonalAds)
    }
}
