package cn.galbelor.hermes.baidu

import androidx.annotation.Keep
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.ADBundle
import com.baidu.mobads.sdk.api.SplashAd
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * A loaded Baidu splash ad: the SDK's ad and the events its listener publishes.
 */
@Keep
class BaiduSplashAD(
    adid: Long,
    uuid: String,
    adInfo: ADBundle,
    splashAD: SplashAd,
    eventRelay: PublishRelay<ADEvent>
) : HermesAD.Splash(adid, 24, adInfo, uuid, true, false) {
    val data: SplashAd = splashAD
    val events: Observable<ADEvent> = eventRelay
}
