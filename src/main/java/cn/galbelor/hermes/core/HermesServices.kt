/*
 * Wires Hermes to the platform. A Koin module exposes the config, the WebView hook rules and a
 * workflow manager. A Retrofit-backed factory creates the API services. The device info provider
 * reads identifiers, network state and display size from the Android system and the host's
 * suppliers. A global tracker logs every ad event and keeps the last click as an action event for
 * later reporting.
 */
package cn.galbelor.hermes.core

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.OAIDGroup
import cn.galbelor.hermes.core.platform.NetworkCapability
import cn.galbelor.hermes.core.provider.APIRequestProvider
import cn.galbelor.hermes.core.provider.CommonConfigInfoProvider
import cn.galbelor.hermes.core.provider.DeviceInfo
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import io.reactivex.schedulers.Schedulers
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ADActionDataImpl
import unnamed.ADActionEvent
import unnamed.WebHookInitializer
import unnamed.WorkFlowManager
import java.net.Inet4Address
import java.net.NetworkInterface

/** What Hermes serves through Koin: its config, the WebView hook's rules and the preload workflow. */
internal val hermesModule = module {
    // Every lookup returns the same Hermes.config object, so a config update is seen by all
    // holders of this provider.
    single<CommonConfigInfoProvider> { Hermes.config }
    // Koin resolves the constructor argument from this graph, and one WebHookInitializer is shared
    // by every hooked WebView.
    single { WebHookInitializer(get()) }
    // A factory, so each injection gets a new WorkFlowManager, unlike the two singles above.
    factory { WorkFlowManager() }
}

/**
 * The API services of Hermes and of its providers, on Retrofit with RxJava 2 and Gson, against
 * the server at [baseUrl].
 */
internal class HermesRequestProvider(baseUrl: String) : APIRequestProvider {
    /**
     * Built once per provider. Calls made through its services run on the io scheduler, and
     * Retrofit requires baseUrl to end in "/".
     */
    private val retrofit = Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(GsonFactory.gson))
        .build()

    /**
     * Each call returns a new proxy over the one Retrofit instance.
     */
    override fun <T> createService(service: Class<T>): T = retrofit.create(service)
}

/**
 * The device as the system reports it; the OAID and IMEIs come from the host's suppliers. Wi-Fi is
 * [NetworkCapability.Flag2], a mobile network Flag1, any other Flag4.
 */
internal class HermesDeviceInfo(
    private val application: Application,
    private val oaid: () -> OAIDGroup?,
    private val imeis: () -> List<String>?
) : DeviceInfoProvider {
    /**
     * A getter, so the ConnectivityManager is looked up on every access rather than held.
     */
    private val connectivity get() = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A supplier returning null gives an empty list.
     */
    override fun provideIMEIs(): List<String> = imeis().orEmpty()
    override fun provideAndroidID(): String =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    override fun provideMEIDs(): List<String> = emptyList()
    override fun provideNetworkType(): NetworkCapability {
        // No active network, or no capabilities for it, gives Empty.
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return NetworkCapability.Empty
        return when {
            // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports reports
            // Flag2.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkCapability.Flag2
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkCapability.Flag1
            else -> NetworkCapability.Flag4
        }
    }
    /**
     * True whenever an active network exists, whether or not it can reach the internet.
     */
    override fun provideNetworkConnected(): Boolean = connectivity.activeNetwork != null
    /**
     * Walks every interface in the order the system lists them and takes the first non-loopback
     * IPv4 address. IPv6 addresses are skipped, and no match gives "".
     */
    override fun provideIPV4Address(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .flatMap { it.inetAddresses.toList() }.firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: ""
    /**
     * A fixed default value; the device's MAC address is never read.
     */
    override fun provideMACAddress(): String = DeviceInfo.DEFAULT_MAC
    override fun provideManufacturer(): String = Build.MANUFACTURER
    override fun provideModel(): String = Build.MODEL
    override fun provideOAID(): String? = oaid()?.OAID
    override fun provideOSVersion(): String = Build.VERSION.RELEASE
    /**
     * The safe cast turns a missing TelephonyManager into "".
     */
    override fun provideCarrier(): String =
        (application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""
    override fun provideResolution(): DeviceInfo.Resolution =
        application.resources.displayMetrics.let { DeviceInfo.Resolution(it.widthPixels, it.heightPixels) }
    override fun destroy() {}
}

/**
 * The global tracker that every holder sends its ad events to: it logs them and keeps the last
 * click for the deeplink report.
 */
internal object HermesEventTracker : GlobalADEventTracker {
    override fun track(ad: HermesAD, event: ADEvent) {
        // Every event of every ad is logged on the key path, whatever its type.
        HLogger.userKeyPath("event:${event.javaClass.simpleName}, slot=${ad.slotId}, aid=${ad.aid}")
        // Only clicks are kept, and each click replaces the previous one. A null uuid is sent as
        // "" in uuid, while adUuid stays null.
        if (event is ADEvent.Click) {
            ActivityCallbackBinder.lastAdClick = ADActionEvent(
                ad.aid, "ad_click", "ad", ad.bundle.alias,
                ADActionDataImpl(
                    uuid = ad.uuid ?: "", extra = ad.bundle.info.extra ?: "", adChannel = ad.channel,
                    slot = ad.slotId, appId = ad.bundle.config?.appID, adId = ad.aid, ext = ad.bundle.ext.toString(),
                    adUuid = ad.uuid
                )
            )
        }
    }
}
