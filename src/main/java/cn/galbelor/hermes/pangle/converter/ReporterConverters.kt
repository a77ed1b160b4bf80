package cn.galbelor.hermes.pangle.converter

import cn.galbelor.hermes.core.api.ADPublicReporter
import cn.galbelor.hermes.core.api.ADReportImage
import cn.galbelor.hermes.core.api.ADReporter
import cn.galbelor.hermes.pangle.api.PangleReportData
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd

/** A Pangle self-rendered ad as the audit service reads it: its texts, icon and pictures. */
private fun TTNativeAd.toADReporter(): ADReporter<PangleReportData, ADPublicReporter> = ADReporter(
    PangleReportData(imageMode, interactionType),
    ADPublicReporter(title ?: "", description ?: "", icon?.imageUrl?.takeIf { it.isNotEmpty() }?.let { ADReportImage(it, icon.height, icon.width) },
        imageList.orEmpty().map { ADReportImage(it.imageUrl, it.height, it.width) }, imageMode, interactionType),
    1
)

object NativeReporterConverter {
    fun toADReporter(ad: TTFeedAd): ADReporter<PangleReportData, ADPublicReporter>? = ad.toADReporter()
}

object DrawReporterConverter {
    fun toADReporter(ad: TTDrawFeedAd): ADReporter<PangleReportData, ADPublicReporter>? = ad.toADReporter()
}

/** The SDK shows no full-screen video material before it plays. */
object InterstitialReporterConverter {
    fun toADReporter(ad: TTFullScreenVideoAd): ADReporter<PangleReportData, ADPublicReporter>? =
        ADReporter(PangleReportData(), ADPublicReporter(), 1)
}

/** The SDK shows no reward video material before it plays. */
object RewardReporterConverter {
    fun toADReporter(ad: TTRewardVideoAd): ADReporter<PangleReportData, ADPublicReporter> =
        ADReporter(PangleReportData(), ADPublicReporter(), 1)
}

/** The SDK shows no splash material before it is displayed. */
object SplashReporterConverter {
    fun toADReporter(ad: TTSplashAd): ADReporter<PangleReportData, ADPublicReporter> =
        ADReporter(PangleReportData(), ADPublicReporter(), 1)
}
