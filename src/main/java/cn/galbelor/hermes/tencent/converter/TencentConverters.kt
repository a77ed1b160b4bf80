package cn.galbelor.hermes.tencent.converter

import cn.galbelor.hermes.core.api.ADPublicReporter
import cn.galbelor.hermes.core.api.ADReportImage
import cn.galbelor.hermes.core.api.ADReporter
import cn.galbelor.hermes.tencent.api.TencentReporter
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD

/** A GDT native (feed, banner or draw) ad as the audit service reads it. */
object TencentDrawConverter {
    fun toADReporter(data: NativeUnifiedADData): ADReporter<TencentReporter, ADPublicReporter> {
        val images = data.imgUrl?.takeIf { it.isNotEmpty() }?.let { listOf(ADReportImage(it, data.pictureHeight, data.pictureWidth)) }
            ?: data.imgList.orEmpty().map { ADReportImage(it, 0, 0) }
        return ADReporter(
            TencentReporter(data.ecpm, data.appMiitInfo?.appName),
            ADPublicReporter(data.title ?: "", data.desc ?: "", data.iconUrl?.takeIf { it.isNotEmpty() }?.let { ADReportImage(it, 0, 0) },
                images, data.adPatternType, if (data.isAppAd) 1 else 0),
            2
        )
    }
}

/** The SDK shows no reward video material before it plays. */
object TencentRewardConverter {
    fun toADReporter(data: RewardVideoAD): ADReporter<TencentReporter, ADPublicReporter> =
        ADReporter(TencentReporter(), ADPublicReporter(), 2)
}

/** The SDK shows no splash material before it is displayed. */
object TencentSplashConverter {
    fun toADReporter(data: SplashAD): ADReporter<TencentReporter, ADPublicReporter> =
        ADReporter(TencentReporter(data.ecpm), ADPublicReporter(), 2)
}

/** The interstitial ad's reporter (the SDK shows no material before it is displayed). */
object ADIDProvider {
    fun toADReporter(data: UnifiedInterstitialAD): ADReporter<TencentReporter, ADPublicReporter>? =
        ADReporter(TencentReporter(), ADPublicReporter(), 2)
}
