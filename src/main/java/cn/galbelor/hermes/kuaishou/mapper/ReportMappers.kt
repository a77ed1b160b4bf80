package cn.galbelor.hermes.kuaishou.mapper

import cn.galbelor.hermes.core.api.ADPublicReporter
import cn.galbelor.hermes.core.api.ADReportImage
import cn.galbelor.hermes.core.api.ADReporter
import cn.galbelor.hermes.kuaishou.api.KuaishouReportData
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsSplashScreenAd

/** A Kuaishou feed ad as the audit service reads it: its texts, icon and pictures. */
object NativeReportMapper {
    fun toADReporter(ad: KsNativeAd): ADReporter<KuaishouReportData, ADPublicReporter> {
        val images = if (ad.materialType == 1) listOfNotNull(ad.videoCoverImage) else ad.imageList.orEmpty()
        return ADReporter(
            KuaishouReportData(ad.ecpm, ad.interactionType),
            ADPublicReporter(ad.appName ?: "", ad.adDescription ?: "", ad.appIconUrl?.takeIf { it.isNotEmpty() }?.let { ADReportImage(it, 0, 0) },
                images.map { ADReportImage(it.imageUrl, it.height, it.width) }, ad.materialType, ad.interactionType),
            11
        )
    }
}

/** The SDK shows no draw material before it plays. */
object DrawReportMapper {
    fun toADReporter(ad: KsDrawAd): ADReporter<KuaishouReportData, ADPublicReporter> =
        ADReporter(KuaishouReportData(ad.ecpm), ADPublicReporter(), 11)
}

/** The SDK shows no interstitial (full-screen video) material before it plays. */
object InterstitialReportMapper {
    fun toADReporter(ad: KsFullScreenVideoAd): ADReporter<KuaishouReportData, ADPublicReporter>? =
        ADReporter(KuaishouReportData(ad.ecpm), ADPublicReporter(), 11)
}

/** The SDK shows no reward video material before it plays. */
object RewardReportMapper {
    fun toADReporter(ad: KsRewardVideoAd): ADReporter<KuaishouReportData, ADPublicReporter> =
        ADReporter(KuaishouReportData(ad.ecpm), ADPublicReporter(), 11)
}

/** The SDK shows no splash material before it is displayed. */
object SplashReportMapper {
    fun toADReporter(ad: KsSplashScreenAd): ADReporter<KuaishouReportData, ADPublicReporter> =
        ADReporter(KuaishouReportData(ad.ecpm), ADPublicReporter(), 11)
}
