/*
 * Reports ads to an HTTP report service through a requester that is created on first use, and
 * hands each ad's check outcome back through a callback. Native ads must all be BaiduNative; they
 * are turned into reporters and sent as one request. That request's response is mapped back to the
 * ads and delivered on the main thread, and a network error fails every ad. A splash ad is
 * reported in the background while its callback gets status 1 at once, without waiting. Reward,
 * interstitial, draw and custom ads are rejected by throwing UnsupportedOperationException.
 */
package cn.galbelor.hermes.baidu

import android.annotation.SuppressLint
import cn.galbelor.hermes.baidu.api.BaiduReportApi
import cn.galbelor.hermes.convert.reporter.toADReporter
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.api.ReportRequest
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.ADReportFilter
import cn.galbelor.hermes.core.provider.APIRequestProvider
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Checks native and splash ads with the Baidu report endpoint. Reason codes sent back: -10003 not
 * a Baidu ad, -10002 no requester, -10001 request failed, -10000 an exception while building the
 * request.
 */
class BaiduADReportFilter(
    private val apiRequestProvider: () -> APIRequestProvider?
) : ADReportFilter {

    /**
     * The getter is renamed on the JVM because the private getRequester() below would otherwise
     * clash with the property's generated getter of the same signature.
     */
    @get:JvmName("lazyRequester")
    private val requester: BaiduReportApi? by lazy {
        // Runs once, on first access. If the provider returns null, that null is cached and no
        // later call retries.
        apiRequestProvider()?.createService(BaiduReportApi::class.java)
    }


    /**
     * Wraps the lazy property so that both report methods read the same cached requester, or null.
     */
    private fun getRequester(): BaiduReportApi? {
        return requester
    }

    override fun reportNative(
        ads: List<HermesAD.Native>,
        results: (List<CheckResult<HermesAD.Native>>) -> Unit,
    ) {
        try {
            // all() is true for an empty list, so an empty input passes this check; ads.first()
            // then throws and the catch delivers an empty result list.
            val allBaiduSdk = ads.run { all { it != null && it is BaiduNative } }
            if (!allBaiduSdk) {
                // One non-Baidu ad fails the whole batch, so even the Baidu ads in it get the
                // mismatch status.
                results(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH) })
                return
            }

            // The request's slot, app id, request id and tag come from the first ad only, so every
            // ad in the batch is sent under its values.
            @Suppress("CAST_NEVER_SUCCEEDS")
            val first = ads.first() as BaiduNative
            // keyed by the first image url of each ad
            val baiduADRequesterMap = ads.associate {
                @Suppress("CAST_NEVER_SUCCEEDS")
                val baiduAD = it as BaiduNative
                val adReporter = baiduAD.data.toADReporter(baiduAD.uniqueId)
                // Ads with the same first image url, or with no image at all, share a key, and
                // associate keeps only the last of them. For example, three ads of which two have
                // no image give two map entries and so only two results.
                val key = adReporter.public.images?.firstOrNull()?.url ?: ""
                // The mapper uses the ad half of the pair to build results, and the request uses
                // the reporter half.
                key to (baiduAD to adReporter)
            }
            getRequester()?.let {
                // Reporters are sent in the map's insertion order, one for each distinct key and
                // not one for each input ad.
                val data = baiduADRequesterMap.values.map { it.second }
                // Results and errors are observed on the Android main thread, so the callback
                // always runs there on both paths.
                it.reportBD(
                    ReportRequest(
                        ads = data,
                        channel = 24,
                        slotID = first.bundle.info.slot,
                        appID = first.bundle.config?.appID ?: "",
                        slotType = "feed",
                        reqSdkID = first.thirdReqId,
                        slotTag = first.bundle.alias,
                    )
                )?.map(ReportResultMapper(baiduADRequesterMap))
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        ReportResultConsumer(results),
                        ReportErrorConsumer(results, ads)
                    )
            } ?: let { results(ads.map { ad -> CheckResult(ad, -1, status = ADReportFilter.ERROR_REPORT_NO_REQUEST) }) }
        } catch (e: Throwable) {
            // Any throwable while building the request fails every ad with -10000.
            results(ads.map { ad -> CheckResult(ad, -1, status = ADReportFilter.ERROR_REPORT_EXCEPTION, error = e) })
        }
    }


    /**
     * The Disposable from subscribe is discarded, which is what the lint suppression covers. No
     * try/catch wraps this body, so anything thrown while building the request reaches the caller.
     */
    @SuppressLint("CheckResult")
    override fun reportSplash(
        ad: HermesAD.Splash,
        result: (checked: CheckResult<HermesAD.Splash>) -> Unit
    ) {
        // Only BaiduSplashAD is reported. The reporter is built without a unique id, and the
        // response and any error are only logged.
        if (ad is BaiduSplashAD) {
            // 上报
            getRequester()?.let { requester ->
                requester.reportBD(
                    ReportRequest(
                        ads = listOf(ad.data.toADReporter()),
                        channel = 24,
                        slotID = ad.bundle.info.slot,
                        appID = ad.bundle.config?.appID ?: "",
                        slotType = "splash",
                        reqSdkID = ad.thirdReqId,
                        slotTag = ad.bundle.alias,
                    )
                )?.subscribe(ReportResponseLogger, ReportErrorLogger)
            }
            // 暂时不等上报地结果
            result(CheckResult(ad, -1, status = 1))
        } else {
            // With no requester, a Baidu splash ad still gets status 1 above, but a non-Baidu ad
            // always gets the mismatch status.
            result(CheckResult(ad, -1, status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH))
        }
    }

    /**
     * Always throws, so the callback is never invoked and callers must not send reward ads to this
     * filter.
     */
    @SuppressLint("CheckResult")
    override fun reportReward(
        ad: HermesAD.Reward,
        result: (CheckResult<HermesAD.Reward>) -> Unit
    ) {
        throw UnsupportedOperationException("Baidu sdk does not support reportCustom")
    }

    /**
     * Like the other unsupported report types, this throws before the callback is used.
     */
    override fun reportInterstitial(
        ads: List<HermesAD.InterstitialAD>,
        results: (List<CheckResult<HermesAD.InterstitialAD>>) -> Unit
    ) {
        throw UnsupportedOperationException("Baidu sdk does not support report InterstitialAD")
    }

    override fun reportDraw(
        ads: List<HermesAD.Draw>,
        results: (List<CheckResult<HermesAD.Draw>>) -> Unit
    ) {
        throw UnsupportedOperationException("Baidu sdk does not support reportCustom")
    }

    override fun reportCustom(
        ad: HermesAD.Custom,
        result: (checked: CheckResult<HermesAD.Custom>) -> Unit
    ) {
        throw UnsupportedOperationException("Baidu sdk does not support reportCustom")
    }
}
