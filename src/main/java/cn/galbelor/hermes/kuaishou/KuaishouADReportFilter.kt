/*
 * Screens ads with a remote report service before they are shown, and hands each ad back as a
 * CheckResult. For draw, interstitial and native batches, each ad goes through a mapper to an
 * ADReporter, and the reporters are sent in one ReportRequest. The reply map is then matched back
 * to every ad by the ad's first image url, and the list of results is delivered on the main
 * thread. Reward and splash ads are sent without waiting for the reply: the reply is only logged,
 * and status 1 is returned at once. All methods share one lazily created service.
 */
package cn.galbelor.hermes.kuaishou

import android.annotation.SuppressLint
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.api.ADPublicReporter
import cn.galbelor.hermes.core.api.ADReporter
import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportRequest
import cn.galbelor.hermes.core.api.ReportResponseData
import cn.galbelor.hermes.core.exception.ADReportCheckNotPassError
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.ADReportFilter
import cn.galbelor.hermes.core.provider.APIRequestProvider
import cn.galbelor.hermes.kuaishou.api.KuaishouReportData
import cn.galbelor.hermes.kuaishou.api.KuaishouReportService
import cn.galbelor.hermes.kuaishou.mapper.DrawReportMapper
import cn.galbelor.hermes.kuaishou.mapper.InterstitialReportMapper
import cn.galbelor.hermes.kuaishou.mapper.NativeReportMapper
import cn.galbelor.hermes.kuaishou.mapper.RewardReportMapper
import cn.galbelor.hermes.kuaishou.mapper.SplashReportMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Screens Kuaishou ads through the report service. Result status codes are -10000 for an
 * exception while preparing a batch, -10001 for a failed request, -10002 when no service or no request
 * exists, and -10003 for an ad from another SDK. Other values come from the server reply.
 */
class KuaishouADReportFilter(private val apiRequestProvider: () -> APIRequestProvider?) : ADReportFilter {


    /**
     * The provider is called on first access, not at construction. Kotlin's lazy also stores a
     * null result, so if the provider or createService yields null, later calls do not retry and
     * take the no-request path.
     */
    private val requester: KuaishouReportService? by lazy {
        apiRequestProvider()?.createService(KuaishouReportService::class.java)
    }

    /**
     * Throws instead of calling back, so callers get the exception and no CheckResult.
     */
    override fun reportCustom(ad: HermesAD.Custom, result: (CheckResult<HermesAD.Custom>) -> Unit) {
        throw UnsupportedOperationException("Kuaishou sdk does not support reportCustom")
    }

    override fun reportDraw(ads: List<HermesAD.Draw>, results: (List<CheckResult<HermesAD.Draw>>) -> Unit) {
        try {
            // all() is true for an empty list, so an empty batch enters this branch and fails at
            // first() below. Because every element passed this check, the mapNotNull below drops
            // nothing, and dataList keeps the same size and order as ads.
            val isSameSDK = ads.all { it is KuaishouDraw }
            if (isSameSDK) {
                // Only the first ad supplies slot, appID, thirdReqId and alias for the whole
                // request. Those values on the other ads are not sent.
                val first = ads.first() as KuaishouDraw
                // keyed by the first image url of each ad
                val dataList = ads.mapNotNull { it as? KuaishouDraw }.map {
                    // toMap below keeps one entry per key, at the position where the key first
                    // appeared. Ads sharing an image url, or all lacking one (key ""), collapse
                    // into one entry, so the request can be shorter than ads.
                    val reporter = DrawReportMapper.toADReporter(it.data)
                    (reporter.public.images?.firstOrNull()?.url ?: "") to (it to reporter)
                }
                // On a duplicate key, the later pair replaces the earlier value. Example: ads
                // A(url u), B(url u), C(url v) give {u: B, v: C}, so the request carries the
                // reporters of B and C but not A.
                val dataMap = dataList.toMap()
                // The local copy allows a smart cast, and this is where the lazy service is first
                // touched.
                val service = requester
                if (service != null) {
                    // The request is made on the io scheduler, and the results callback runs on
                    // the Android main thread.
                    val disposable = service.reportKS(
                        ReportRequest(
                            dataMap.values.map { it.second },
                            11,
                            first.bundle.info.slot,
                            first.bundle.config?.appID ?: "",
                            "draw",
                            first.thirdReqId,
                            first.bundle.alias
                        )
                    )
                        ?.subscribeOn(Schedulers.io())
                        ?.map {
                            // Result i takes ads[index] with the reply found under that ad's own
                            // key, so ads sharing a key share one reply.
                            dataList.mapIndexed { index, entry ->
                                val dataItem = it.data?.get(entry.first)
                                // Status -1 is used when the reply has no data map or no item
                                // under this ad's key, and it counts as a failure.
                                val status = dataItem?.status ?: -1
                                // Zero and positive statuses pass. Example: status 0 gives error
                                // null, and status -1 gives ADReportCheckNotPassError(-1).
                                val isSuccess = status >= 0
                                // auditID falls back to -1 when the reply has no item for this ad.
                                CheckResult(
                                    ad = ads[index],
                                    auditID = dataItem?.ADID ?: -1,
                                    status = status,
                                    error = if (isSuccess) null else ADReportCheckNotPassError(status)
                                )
                            }
                        }
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe({
                            //success
                            results(it)
                        }, {
                            // request failed
                            val list = ads.map { data ->
                                CheckResult<HermesAD.Draw>(
                                    data,
                                    -1,
                                    error = it,
                                    status = ADReportFilter.ERROR_REPORT_NETWORK
                                )
                            }
                            // This branch also receives exceptions thrown inside the map step
                            // above, because RxJava routes them to the error consumer. Each ad
                            // gets the same throwable.
                            results(list)
                        })
                    // A null stream from reportKS makes subscribe yield null, so control falls
                    // through to the no-request result instead of returning.
                    if (disposable != null) return
                }
                // no request service or no request made
                run {
                    // Reached when the service is null or reportKS returned null. No error object
                    // is attached.
                    val list = ads.map { data ->
                        CheckResult<HermesAD.Draw>(
                            data,
                            -1,
                            status = ADReportFilter.ERROR_REPORT_NO_REQUEST
                        )
                    }
                    results(list)
                }
                // This return keeps a Kuaishou batch from falling into the type-mismatch block
                // below.
                return
            }
            // not all ads come from Kuaishou
            run {
                // One non-Kuaishou ad is enough to mark every ad in the batch as a mismatch.
                val list = ads.map { data ->
                    CheckResult<HermesAD.Draw>(
                        data,
                        -1,
                        status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH
                    )
                }
                results(list)
            }
        } catch (e: Throwable) {
            // Any Throwable caught here, including NoSuchElementException from an empty list,
            // produces a callback with status -10000.
            run {
                // Each ad in the batch is marked with the caught throwable.
                val list = ads.map { data ->
                    CheckResult<HermesAD.Draw>(
                        data,
                        -1,
                        error = e,
                        status = ADReportFilter.ERROR_REPORT_EXCEPTION
                    )
                }
                results(list)
            }
        }
    }

    /**
     * Follows the same request and reply matching as reportDraw, with the label "interstitial" and
     * a fallback reporter for ads the mapper cannot convert.
     */
    override fun reportInterstitial(ads: List<HermesAD.InterstitialAD>, results: (List<CheckResult<HermesAD.InterstitialAD>>) -> Unit) {
        // Unlike draw and native, nothing here catches exceptions: an empty list gets no results,
        // and a mapper exception propagates to the caller.
        val isSameSDK = ads.all { it is KuaishouInterstitial }
        if (isSameSDK) {
            // An empty list passes the all() check, reaches firstOrNull, and returns after calling
            // back with an empty list.
            val first = (ads.firstOrNull() ?: return results(emptyList())) as KuaishouInterstitial
            // keyed by the first image url of each ad
            val dataList = ads.mapNotNull { it as? KuaishouInterstitial }.map {
                // When the mapper returns null, a reporter is built with Class.newInstance. That
                // call needs accessible no-arg constructors, and any exception it throws reaches
                // the caller.
                val reporter = InterstitialReportMapper.toADReporter(it.data)
                        ?: ADReporter(
                            KuaishouReportData::class.java.newInstance(),
                            ADPublicReporter::class.java.newInstance()
                        )
                (reporter.public.images?.firstOrNull()?.url ?: "") to (it to reporter)
            }
            // As in reportDraw, duplicate image urls collapse here, so the request may carry fewer
            // reporters than there are ads.
            val dataMap = dataList.toMap()
            val service = requester
            if (service != null) {
                val disposable = service.reportKS(
                    ReportRequest(
                        dataMap.values.map { it.second },
                        11,
                        first.bundle.info.slot,
                        first.bundle.config?.appID ?: "",
                        "interstitial",
                        first.thirdReqId,
                        first.bundle.alias
                    )
                )
                    ?.subscribeOn(Schedulers.io())
                    ?.map {
                        // Indexing ads by the dataList index relies on dataList matching ads in
                        // length and order.
                        dataList.mapIndexed { index, entry ->
                            val dataItem = it.data?.get(entry.first)
                            val status = dataItem?.status ?: -1
                            val isSuccess = status >= 0
                            CheckResult(
                                ad = ads[index],
                                auditID = dataItem?.ADID ?: -1,
                                status = status,
                                error = if (isSuccess) null else ADReportCheckNotPassError(status)
                            )
                        }
                    }
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({
                        //success
                        results(it)
                    }, {
                        // request failed
                        val list = ads.map { data ->
                            CheckResult<HermesAD.InterstitialAD>(
                                data,
                                -1,
                                error = it,
                                status = ADReportFilter.ERROR_REPORT_NETWORK
                            )
                        }
                        results(list)
                    })
                // As in reportDraw, a null stream falls through to the no-request result.
                if (disposable != null) return
            }
            // no request service or no request made
            run {
                val list = ads.map { data ->
                    CheckResult<HermesAD.InterstitialAD>(
                        data,
                        -1,
                        status = ADReportFilter.ERROR_REPORT_NO_REQUEST
                    )
                }
                results(list)
            }
            return
        }
        // not all ads come from Kuaishou
        run {
            val list = ads.map { data ->
                CheckResult<HermesAD.InterstitialAD>(
                    data,
                    -1,
                    status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH
                )
            }
            results(list)
        }
    }

    /**
     * Follows the reportDraw flow with the label "feed", and also copies the package name and
     * material id from the reply. No subscribeOn is applied, so the subscription starts on the
     * calling thread unless the returned stream sets its own scheduler.
     */
    override fun reportNative(ads: List<HermesAD.Native>, results: (List<CheckResult<HermesAD.Native>>) -> Unit) {
        try {
            val isSameSDK = ads.all { it is KuaishouNative }
            if (isSameSDK) {
                val first = ads.first() as KuaishouNative
                // keyed by the first image url of each ad
                val dataList = ads.mapNotNull { it as? KuaishouNative }.map {
                    val reporter = NativeReportMapper.toADReporter(it.data)
                    (reporter.public.images?.firstOrNull()?.url ?: "") to (it to reporter)
                }
                val dataMap = dataList.toMap()
                val service = requester
                if (service != null) {
                    val disposable = service.reportKS(
                        ReportRequest(
                            dataMap.values.map { it.second },
                            11,
                            first.bundle.info.slot,
                            first.bundle.config?.appID ?: "",
                            "feed",
                            first.thirdReqId,
                            first.bundle.alias
                        )
                    )
                        ?.map {
                            dataList.mapIndexed { index, entry ->
                                val dataItem = it.data?.get(entry.first)
                                val status = dataItem?.status ?: -1
                                val isSuccess = status >= 0
                                // pdtName and materialId are null when the reply has no item under
                                // this ad's key.
                                CheckResult(
                                    ad = ads[index],
                                    auditID = dataItem?.ADID ?: -1,
                                    pdtName = dataItem?.pkgName,
                                    materialId = dataItem?.materialId,
                                    status = status,
                                    error = if (isSuccess) null else ADReportCheckNotPassError(status)
                                )
                            }
                        }
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe({
                            //success
                            results(it)
                        }, {
                            // request failed
                            val list = ads.map { data ->
                                CheckResult<HermesAD.Native>(
                                    data,
                                    -1,
                                    error = it,
                                    status = ADReportFilter.ERROR_REPORT_NETWORK
                                )
                            }
                            results(list)
                        })
                    if (disposable != null) return
                }
                // no request service or no request made
                run {
                    val list = ads.map { data ->
                        CheckResult<HermesAD.Native>(
                            data,
                            -1,
                            status = ADReportFilter.ERROR_REPORT_NO_REQUEST
                        )
                    }
                    results(list)
                }
                return
            }
            // not all ads come from Kuaishou
            run {
                val list = ads.map { data ->
                    CheckResult<HermesAD.Native>(
                        data,
                        -1,
                        status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH
                    )
                }
                results(list)
            }
        } catch (e: Throwable) {
            run {
                val list = ads.map { data ->
                    CheckResult<HermesAD.Native>(
                        data,
                        -1,
                        error = e,
                        status = ADReportFilter.ERROR_REPORT_EXCEPTION
                    )
                }
                results(list)
            }
        }
    }

    /**
     * The lint suppression covers the Disposable returned by subscribe, which is discarded. The
     * request cannot be cancelled, and its outcome is never passed to the callback.
     */
    @SuppressLint("CheckResult")
    override fun reportReward(ad: HermesAD.Reward, result: (CheckResult<HermesAD.Reward>) -> Unit) {
        // A non-Kuaishou reward ad is reported as a mismatch and no request is made.
        if (ad !is KuaishouReward) {
            result(
                CheckResult<HermesAD.Reward>(
                    ad,
                    -1,
                    status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH
                )
            )
            return
        }
        // If the service or the stream is null, nothing is sent, yet the callback below still
        // reports status 1. Exceptions from the mapper are not caught here.
        requester
            ?.reportKS(
                ReportRequest(
                    listOf(RewardReportMapper.toADReporter(ad.data)),
                    11,
                    ad.bundle.info.slot,
                    ad.bundle.config?.appID ?: "",
                    "reward",
                    ad.thirdReqId,
                    ad.bundle.alias
                )
            )
            ?.subscribe(
                RewardResultLogger,
                RewardErrorLogger
            )
        // Runs right after subscribing, without waiting for the reply. Status 1 therefore does not
        // depend on whether the server accepted the ad.
        result(
            CheckResult<HermesAD.Reward>(
                ad,
                -1,
                status = 1
            )
        )
    }

    /**
     * Same fire-and-forget flow as reportReward, with the label "splash" and the splash loggers.
     */
    @SuppressLint("CheckResult")
    override fun reportSplash(ad: HermesAD.Splash, result: (CheckResult<HermesAD.Splash>) -> Unit) {
        // A non-Kuaishou splash ad is reported as a mismatch and no request is made.
        if (ad !is KuaishouSplash) {
            result(
                CheckResult<HermesAD.Splash>(
                    ad,
                    -1,
                    status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH
                )
            )
            return
        }
        // Nothing is sent when the service or the stream is null, but status 1 still follows.
        requester
            ?.reportKS(
                ReportRequest(
                    listOf(SplashReportMapper.toADReporter(ad.data)),
                    11,
                    ad.bundle.info.slot,
                    ad.bundle.config?.appID ?: "",
                    "splash",
                    ad.thirdReqId,
                    ad.bundle.alias
                )
            )
            ?.subscribe(
                SplashResultLogger,
                SplashErrorLogger
            )
        // Reported before any reply arrives. Server rejections for splash ads reach only the log.
        result(
            CheckResult<HermesAD.Splash>(
                ad,
                -1,
                status = 1
            )
        )
    }

    /**
     * Writes the whole response at level 3, and only when the logger's configured level is 3 or
     * lower.
     */
    private object RewardResultLogger : Consumer<BaseResponse<Map<String, ReportResponseData>>> {
        override fun accept(response: BaseResponse<Map<String, ReportResponseData>>?) {
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "Hermes", "report result >> $response")
            }
        }

    }

    /**
     * Passes request errors to the warning log. Without an error consumer, a failed request would
     * go to RxJava's global error handler.
     */
    private object RewardErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            HLogger.w(e)
        }

    }

    /**
     * Logs the splash reply with the same level check as RewardResultLogger.
     */
    private object SplashResultLogger : Consumer<BaseResponse<Map<String, ReportResponseData>>> {
        override fun accept(response: BaseResponse<Map<String, ReportResponseData>>?) {
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "Hermes", "report result >> $response")
            }
        }

    }

    /**
     * Passes splash request errors to the warning log, so failures do not reach RxJava's global
     * error handler.
     */
    private object SplashErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            HLogger.w(e)
        }

    }

}
