package cn.galbelor.hermes.tencent

import androidx.annotation.Keep
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.ADBundle
import com.jakewharton.rxrelay2.PublishRelay
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import io.reactivex.Observable

/** A loaded GDT splash ad and the events its listener publishes. */
@Keep
class TencentSplashAD(id: Long, uuid: String, bundle: ADBundle, val data: SplashAD, relay: PublishRelay<ADEvent>) :
    HermesAD.Splash(id, 2, bundle, uuid, true, false) {
    val events: Observable<ADEvent> = relay
}

/** A loaded GDT native (feed or banner) ad. */
@Keep
data class TencentNativeAD(
    val id: Long,
    override var uuid: String?,
    override var bundle: ADBundle,
    val data: NativeUnifiedADData
) : HermesAD.Native(id, 2, bundle, uuid, true) {
    override fun destroy() {
        data.destroy()
        super.destroy()
    }
}

/** A loaded GDT reward video and the events its listener publishes. */
@Keep
class TencentRewardAD(adid: Long, uuid: String, bundle: ADBundle, val data: RewardVideoAD, relay: PublishRelay<ADEvent>) :
    HermesAD.Reward(adid, 2, bundle, uuid, true) {
    val events: Observable<ADEvent> = relay
}

/** A loaded GDT interstitial ad and the events its listener publishes. */
@Keep
class TencentInterstitialAD(id: Long, uuid: String, bundle: ADBundle, val data: UnifiedInterstitialAD, relay: PublishRelay<ADEvent>) :
    HermesAD.InterstitialAD(id, 2, bundle, uuid, true, false) {
    val events: Observable<ADEvent> = relay
}
