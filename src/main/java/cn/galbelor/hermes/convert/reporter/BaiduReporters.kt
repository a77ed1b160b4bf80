package cn.galbelor.hermes.convert.reporter

import cn.galbelor.hermes.baidu.api.BaiduReportData
import cn.galbelor.hermes.core.api.ADPublicReporter
import cn.galbelor.hermes.core.api.ADReportImage
import cn.galbelor.hermes.core.api.ADReporter
import cn.galbelor.hermes.media.util.MediaTypes
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.SplashAd

/** A Baidu feed ad as the audit service reads it: its texts, icon and images. */
fun NativeResponse.toADReporter(uniqueId: String?): ADReporter<BaiduReportData, ADPublicReporter> {
    val main = imageUrl?.takeIf { it.isNotEmpty() }?.let { ADReportImage(it, mainPicHeight, mainPicWidth) }
    return ADReporter(
        BaiduReportData(uniqueId, adActionType, publisher),
        ADPublicReporter(
            title ?: "", desc ?: "", iconUrl?.takeIf { it.isNotEmpty() }?.let { ADReportImage(it, 0, 0) },
            listOfNotNull(main) + multiPicUrls.orEmpty().map { ADReportImage(it, 0, 0) },
            MediaTypes.getMediaType(this), adActionType
        ),
        24
    )
}

/** A Baidu splash ad carries no material the SDK shows before it is displayed. */
fun SplashAd.toADReporter(): ADReporter<BaiduReportData, ADPublicReporter> =
    ADReporter(BaiduReportData(), ADPublicReporter(), 24)
