/*
 * Process-wide holder of app identity, build flags and the network-based decision on video
 * autoplay. attach must run before appID and applicationID can return real values.
 */
package cn.galbelor.hermes.core

import android.app.Application
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.SplashAdConfig
import cn.galbelor.hermes.core.platform.NetworkCapability
import java.lang.ref.WeakReference

object AppInfo {

  /**
   * A weak reference, so this object does not keep the Application alive; once it is cleared, the
   * fallback values apply.
   */
  private var appRef: WeakReference<Application>? = null

  var isTestBuild = false

  var isDebug = false

  var defaultSplashAdConfig: SplashAdConfig? = null

  var magicUseOld = false
  var enableGdtVideoCoverFix = false

  fun attach(application: Application) {
    appRef = WeakReference(application)
  }

  fun getIsAutoPlay(configAutoPlay: Boolean): Boolean {
    // Autoplay needs configAutoPlay. Wi-Fi alone then suffices; otherwise the mobile-network
    // setting must be on. For example, true off Wi-Fi with the mobile setting off gives false.
    val auto =
      (configAutoPlay && isWifi) || (!isWifi && Hermes.isAutoPlayOnMobileNetWork() && configAutoPlay)
    if (6 >= HLogger.loggerLevel()) {
      HLogger.log(6, "video_auto_play", "is auto_$auto", null)
    }
    return auto
  }

  /**
   * The getter returns a new lambda that reads manifest meta-data on each call, giving an empty
   * string when unattached or when the key is missing.
   */
  val appID: () -> String
    get() = {
      appRef?.get()
        ?.applicationInfo
        ?.metaData
        ?.getString("HERMES_APP_ID")
        ?: ""
    }

  val applicationID: () -> String
    get() = {
      appRef?.get()?.packageName ?: "cn.galbelor.hermes"
    }

  val isWifi: Boolean
    get() = Hermes.deviceInfoProvider.provideNetworkType() is NetworkCapability.Flag2
  val isPersonalAd: Boolean
    get() = Hermes.isPersonalAd()

}
