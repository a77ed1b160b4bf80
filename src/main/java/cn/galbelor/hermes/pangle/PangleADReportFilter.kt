/*
 * Reports Pangle ads to a remote check service and turns its answers into CheckResult values for
 * the caller. Each report method first checks that every ad is the Pangle subtype. It then
 * converts each ad's data into an ADReporter with the matching converter and sends them all in one
 * ReportRequest through a ReportService built lazily from the supplied provider. Draw and native
 * wait for the response and match each ad to the status and ID listed under its first image URL,
 * answering on the main thread. Interstitial, reward and splash send the request, only log its
 * outcome, and answer the caller at once with status 1.
 */
package cn.galbelor.hermes.pangle

import android.annotation.SuppressLint
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.api.ADPublicReporter
import cn.galbelor.hermes.core.api.ADReporter
import cn.galbelor.hermes.core.api.ReportRequest
import cn.galbelor.hermes.core.exception.ADReportCheckNotPassError
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.ADReportFilter
import cn.galbelor.hermes.core.provider.APIRequestProvider
import cn.galbelor.hermes.pangle.api.PangleReportData
import cn.galbelor.hermes.pangle.api.ReportService
import cn.galbelor.hermes.pangle.converter.DrawReporterConverter
import cn.galbelor.hermes.pangle.converter.InterstitialReporterConverter
import cn.galbelor.hermes.pangle.converter.NativeReporterConverter
import cn.galbelor.hermes.pangle.converter.RewardReporterConverter
import cn.galbelor.hermes.pangle.converter.SplashReporterConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PangleADReportFilter(private val apiRequestProvider: () -> APIRequestProvider?) :
    ADReportFilter {
    /**
     * The provider lambda runs only on the first read. If it or createService yields null, lazy
     * caches that null, so every later call sees no service.
     */
    private val requester by lazy {
        apiRequestProvider.invoke()?.createService(ReportService::class.java)
    }

    override fun reportCustom(ad: HermesAD.Custom, result: (CheckResult<HermesAD.Custom>) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun reportDraw(
        ads: List<HermesAD.Draw>,
        results: (List<CheckResult<HermesAD.Draw>>) -> Unit
    ) {
        // An empty list passes this check. If any ad is not a PangleDraw, the method falls through
        // to the type-mismatch results at the end.
        if (ads.all { it is PangleDraw }) {
            // The first ad supplies the slot, app ID, request ID and alias for the whole batch.
            val provider = ads.first() as PangleDraw
            // 用图片url作为主键，去重图片
            val targetMap =
                ads.associate {
                    val ad = it as PangleDraw
                    // When the converter returns null, a reporter is built from empty data and
                    // public objects created by reflection. Their classes therefore need
                    // no-argument constructors.
                    val reporter =
                        (DrawReporterConverter.toADReporter(ad.data) ?: ADReporter(
                            PangleReportData::class.java.newInstance(),
                            ADPublicReporter::class.java.newInstance()
                        ))
                    // The key is the first image URL, or an empty string when there are no images.
                    // associate keeps the last pair for a repeated key. For example, three ads
                    // where two share URL "a" give a two-entry map, so only two reporters are sent
                    // and two results come back.
                    reporter.public.images?.firstOrNull()?.url.orEmpty() to Pair(ad, reporter)
                }

            // Reading requester here is what triggers the lazy creation of the service.
            val service = requester
            if (service == null) {
                // Without a service, every input ad is answered at once, on the calling thread,
                // with ERROR_REPORT_NO_REQUEST.
                results.invoke(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_NO_REQUEST) })
                return
            }
            service.reportAD(
                ReportRequest(
                    targetMap.map { it.value.second },
                    1,
                    provider.bundle.info.slot,
                    provider.bundle.config?.appID.orEmpty(),
                    "draw",
                    provider.thirdReqId,
                    provider.bundle.alias
                )
            )
                .subscribeOn(Schedulers.io())
                .map {
                    // The response is walked per map entry, not per input ad. Its data map is
                    // looked up by the same image-URL key used to build targetMap.
                    val result = ArrayList<CheckResult<HermesAD.Draw>>(targetMap.size)
                    targetMap.entries.forEach { entry ->
                        val data = it.data?.get(entry.key)
                        // A key missing from the response, or a null data map, gives status -1.
                        // Any status of 0 or more passes. For example, status -1 fails with
                        // ADReportCheckNotPassError(-1) and ADID -1.
                        val status = data?.status ?: -1
                        val pass = status >= 0
                        result.add(
                            CheckResult(
                                entry.value.first,
                                data?.ADID ?: -1,
                                status = status,
                                error = if (pass) null else ADReportCheckNotPassError(status)
                            )
                        )
                    }
                    result
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Successful results arrive on the main thread. On failure, the error
                        // handler instead answers every original ad, including any that were
                        // merged by the dedup step, with ERROR_REPORT_NETWORK and the throwable.
                        results.invoke(it)
                    },
                    { error ->
                        results.invoke(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_NETWORK, error = error) })
                    }
                )

            // Returning here keeps the type-mismatch answer below from also being sent. The
            // subscription itself is not kept.
            return
        }

        // Type mismatch: every ad gets ERROR_REPORT_TYPE_MISMATCH and ADID -1.
        results.invoke(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH) })
    }

    override fun reportInterstitial(
        ads: List<HermesAD.InterstitialAD>,
        results: (List<CheckResult<HermesAD.InterstitialAD>>) -> Unit
    ) {
        if (ads.all { it is PangleInterstitialAD }) {
            // For an empty list, the elvis expression returns from the method with an empty result
            // list, before any cast or request.
            val provider = (ads.firstOrNull() ?: return results(emptyList())) as PangleInterstitialAD
            // 用图片url作为主键，去重图片
            val targetMap =
                ads.associate {
                    val ad = it as PangleInterstitialAD
                    val reporter =
                        (InterstitialReporterConverter.toADReporter(ad.data) ?: ADReporter(
                            PangleReportData::class.java.newInstance(),
                            ADPublicReporter::class.java.newInstance()
                        ))
                    reporter.public.images?.firstOrNull()?.url.orEmpty() to Pair(ad, reporter)
                }

            val service = requester
            // When no service exists, nothing is sent, but the caller still gets the status-1
            // answers below.
            if (service != null) {
                service.reportAD(
                    ReportRequest(
                        targetMap.map { it.value.second },
                        1,
                        provider.bundle.info.slot,
                        provider.bundle.config?.appID.orEmpty(),
                        "interstitial",
                        provider.thirdReqId,
                        provider.bundle.alias
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .map {
                        // The pass/fail results are built as in the draw path, but here they only
                        // reach the log, never the caller.
                        val result = ArrayList<CheckResult<HermesAD.InterstitialAD>>(targetMap.size)
                        targetMap.entries.forEach { entry ->
                            val data = it.data?.get(entry.key)
                            val status = data?.status ?: -1
                            val pass = status >= 0
                            result.add(
                                CheckResult(
                                    entry.value.first,
                                    data?.ADID ?: -1,
                                    status = status,
                                    error = if (pass) null else ADReportCheckNotPassError(status)
                                )
                            )
                        }
                        result
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The response is logged at level 3 only when the configured logger
                            // level is 3 or lower. Errors go to HLogger.w.
                            if (3 >= HLogger.loggerLevel.invoke()) {
                                HLogger.log(3, "Hermes", "report result >> $it")
                            }
                        },
                        {
                            HLogger.w(it)
                        }
                    )
            }

            // The caller is answered right away with status 1 for each input ad, before any
            // response arrives and whatever that response says.
            results.invoke(ads.map { CheckResult(it, -1, status = 1) })
            return
        }

        results.invoke(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH) })
    }

    override fun reportNative(
        ads: List<HermesAD.Native>,
        results: (List<CheckResult<HermesAD.Native>>) -> Unit
    ) {
        if (ads.all { it is PangleNative }) {
            // An empty list returns empty results immediately, as in the interstitial path.
            val provider = (ads.firstOrNull() ?: return results(emptyList())) as PangleNative
            // 用图片url作为主键，去重图片
            val targetMap =
                ads.associate {
                    val ad = it as PangleNative
                    val reporter =
                        (NativeReporterConverter.toADReporter(ad.data) ?: ADReporter(
                            PangleReportData::class.java.newInstance(),
                            ADPublicReporter::class.java.newInstance()
                        ))

                    reporter.public.images?.firstOrNull()?.url.orEmpty() to Pair(ad, reporter)
                }

            val service = requester
            if (service == null) {
                results.invoke(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_NO_REQUEST) })
                return
            }
            // Unlike draw and interstitial, this chain has no subscribeOn, so the subscription
            // happens on the calling thread. observeOn still moves the results to the main thread.
            service.reportAD(
                ReportRequest(
                    targetMap.map { it.value.second },
                    1,
                    provider.bundle.info.slot,
                    provider.bundle.config?.appID.orEmpty(),
                    "feed",
                    provider.thirdReqId,
                    provider.bundle.alias
                )
            )
                .map {
                    val result = ArrayList<CheckResult<HermesAD.Native>>(targetMap.size)
                    targetMap.entries.forEach { entry ->
                        val data = it.data?.get(entry.key)
                        val status = data?.status ?: -1
                        val pass = status >= 0
                        // Besides status and ID, native results also carry the response's pkgName
                        // as pdtName, plus its materialId.
                        result.add(
                            CheckResult(
                                entry.value.first,
                                data?.ADID ?: -1,
                                pdtName = data?.pkgName,
                                materialId = data?.materialId,
                                status = status,
                                error = if (pass) null else ADReportCheckNotPassError(status)
                            )
                        )
                    }
                    result
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On error, every original ad is answered with ERROR_REPORT_NETWORK and
                        // the throwable, as in the draw path.
                        results.invoke(it)
                    },
                    { error ->
                        results.invoke(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_NETWORK, error = error) })
                    }
                )

            return
        }

        results.invoke(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH) })
    }

    /**
     * The lint suppression covers ignoring the Disposable returned by subscribe.
     */
    @SuppressLint("CheckResult")
    override fun reportReward(ad: HermesAD.Reward, result: (CheckResult<HermesAD.Reward>) -> Unit) {
        if (ad is PangleReward) {
            // A single reporter is sent, and it is not deduped. With no requester, the safe calls
            // skip the request entirely. No scheduler is set, so subscription happens on the
            // calling thread.
            requester?.reportAD(
                ReportRequest(
                    listOf(RewardReporterConverter.toADReporter(ad.data)),
                    1,
                    ad.bundle.info.slot,
                    ad.bundle.config?.appID.orEmpty(),
                    "reward",
                    ad.thirdReqId,
                    ad.bundle.alias
                )
            )
                ?.subscribe(
                    {
                        // The outcome is only logged, at level 3 when enabled, and errors go to
                        // HLogger.w. The caller never sees the response.
                        if (3 >= HLogger.loggerLevel.invoke()) {
                            HLogger.log(3, "Hermes", "report result >> $it")
                        }
                    },
                    {
                        HLogger.w(it)
                    }
                )
            // The caller gets status 1 at once, whether or not a request was sent.
            result.invoke(CheckResult(ad, -1, status = 1))
            return
        }
        result.invoke(CheckResult(ad, -1, status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH))
    }

    @SuppressLint("CheckResult")
    override fun reportSplash(ad: HermesAD.Splash, result: (CheckResult<HermesAD.Splash>) -> Unit) {
        if (ad is PangleSplash) {
            // Works the same as the reward path, with the splash converter and the "splash" label.
            requester?.reportAD(
                ReportRequest(
                    listOf(SplashReporterConverter.toADReporter(ad.data)),
                    1,
                    ad.bundle.info.slot,
                    ad.bundle.config?.appID.orEmpty(),
                    "splash",
                    ad.thirdReqId,
                    ad.bundle.alias
                )
            )?.subscribe(
                {
                    if (3 >= HLogger.loggerLevel.invoke()) {
                        HLogger.log(3, "Hermes", "report result >> $it")
                    }
                },
                {
                    HLogger.w(it)
                }
            )
            // As with reward, the immediate status-1 answer does not depend on the request or its
            // response.
            result.invoke(CheckResult(ad, -1, status = 1))
            return
        }
        // Any ad that is not a PangleSplash gets ERROR_REPORT_TYPE_MISMATCH.
        result.invoke(CheckResult(ad, -1, status = ADReportFilter.ERROR_REPORT_TYPE_MISMATCH))
    }
}
