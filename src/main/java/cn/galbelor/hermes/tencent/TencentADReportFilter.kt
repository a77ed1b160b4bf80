/*
 * Reports Tencent ads of each kind to a report service and turns the outcome into check results
 * for the caller. The service is built lazily from the supplied provider and shared by every
 * method. Reward and splash reports fire and forget: the response goes only to the loggers, and
 * the caller gets status 1 at once. Draw, native and interstitial batches are keyed by each ad's
 * first image URL and sent as one request. The response is then mapped back per key and delivered
 * on the main thread. A batch with an ad of another type, or with no service, ends in error
 * results for every ad.
 */
package cn.galbelor.hermes.tencent

import android.annotation.SuppressLint
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.api.ADPublicReporter
import cn.galbelor.hermes.core.api.ADReporter
import cn.galbelor.hermes.core.api.ReportRequest
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.ADReportFilter
import cn.galbelor.hermes.core.provider.APIRequestProvider
import cn.galbelor.hermes.tencent.api.TencentReportService
import cn.galbelor.hermes.tencent.api.TencentReporter
import cn.galbelor.hermes.tencent.converter.ADIDProvider
import cn.galbelor.hermes.tencent.converter.TencentDrawConverter
import cn.galbelor.hermes.tencent.converter.TencentRewardConverter
import cn.galbelor.hermes.tencent.converter.TencentSplashConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class TencentADReportFilter(
    private val apiRequestProvider: () -> APIRequestProvider?
) : ADReportFilter {

    /**
     * The provider runs on first access only. A null provider or service is cached as null too, so
     * every later report skips the request.
     */
    private val requesterLazy = lazy {
        apiRequestProvider()?.createService(TencentReportService::class.java)
    }

    private val requester: TencentReportService? get() = requesterLazy.value

    /**
     * The Disposable returned by subscribe is not kept, and this suppression covers the lint
     * warning about that.
     */
    @SuppressLint("CheckResult")
    override fun reportReward(ad: HermesAD.Reward, result: (result: CheckResult<HermesAD.Reward>) -> Unit) {
        // Only a TencentRewardAD has the data and bundle read below. Any other reward ad gets the
        // type-mismatch code and no request is made.
        if (ad is TencentRewardAD) {
            requester?.reportAD(
                ReportRequest(
                    listOf(TencentRewardConverter.toADReporter(ad.data)),
                    2,
                    ad.bundle.info.slot,
                    ad.bundle.config?.appID ?: "",
                    "reward",
                    ad.thirdReqId,
                    ad.bundle.alias
                )
            )?.subscribe(RewardReportResponseLogger, RewardReportErrorLogger)

            // Status 1 is sent before the request finishes, whatever its outcome, and also when
            // the service is null.
            result(CheckResult(ad, -1L, null, null, 1))
        } else {
            result(CheckResult(ad, -1L, null, null, ADReportFilter.ERROR_REPORT_TYPE_MISMATCH))
        }
    }

    @SuppressLint("CheckResult")
    override fun reportSplash(ad: HermesAD.Splash, result: (CheckResult<HermesAD.Splash>) -> Unit) {
        // This follows the same fire-and-forget flow as reportReward, tagged splash, with the
        // splash converter and loggers.
        if (ad is TencentSplashAD) {
            requester?.reportAD(
                ReportRequest(
                    listOf(TencentSplashConverter.toADReporter(ad.data)),
                    2,
                    ad.bundle.info.slot,
                    ad.bundle.config?.appID ?: "",
                    "splash",
                    ad.thirdReqId,
                    ad.bundle.alias
                )
            )?.subscribe(
                SplashReportResponseLogger,
                SplashReportErrorLogger
            )
            // As with rewards, status 1 is sent at once and does not depend on the request.
            result(CheckResult(ad, -1L, null, null, 1))
        } else {
            result(CheckResult(ad, -1L, null, null, ADReportFilter.ERROR_REPORT_TYPE_MISMATCH))
        }
    }

    override fun reportDraw(
        ads: List<HermesAD.Draw>,
        results: (List<CheckResult<HermesAD.Draw>>) -> Unit
    ) {
        // all() is true for an empty list, which gets no results.
        if (ads.all { it is TencentDraw }) {
            // The first ad's bundle supplies the slot, app ID, request ID and alias for the whole
            // batch. The cast holds because of the all() check above.
            val first = (ads.firstOrNull() ?: return results(emptyList())) as TencentDraw

            // Each ad is keyed by the URL of its reporter's first image. Ads that have no image
            // URL share one key. When ads share a key, associate keeps only the last of them, so
            // the request and the mapped results hold one entry per distinct key.
            val map = ads.associate {
                val ad = it as TencentDraw
                // When the converter returns null, fresh reporter objects made through their
                // no-argument constructors are used, so the ad still gets an entry.
                val reporter = TencentDrawConverter.toADReporter(ad.data) ?: ADReporter(
                    TencentReporter::class.java.newInstance(),
                    ADPublicReporter::class.java.newInstance()
                )
                val imageUrl =
                    reporter.public.images?.firstOrNull()?.url.orEmpty()
                imageUrl to (ad to reporter)
            }

            // The request runs on the io scheduler, the response is mapped there, and the
            // callbacks run on the main thread. A stream error gives every ad in the list a
            // network error, not just one per key.
            requester?.reportAD(
                ReportRequest(
                    map.values.map { it.second },
                    2,
                    first.bundle.info.slot,
                    first.bundle.config?.appID ?: "",
                    "draw",
                    first.thirdReqId,
                    first.bundle.alias
                )
            )
                ?.subscribeOn(Schedulers.io())
                ?.map(DrawReportMapper(map))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    DrawReportSuccessConsumer(results),
                    DrawReportErrorConsumer(results, ads)
                )
                // The report request could not be started.
                ?: results(ads.map { CheckResult(it, -1L, null, null, ADReportFilter.ERROR_REPORT_NO_REQUEST) })

        } else {
            // A single non-Tencent ad fails the whole batch: each ad gets the type-mismatch code
            // and no request is sent.
            val array = ArrayList<CheckResult<HermesAD.Draw>>(ads.size)
            ads.forEach {
                array.add(CheckResult(it, -1L, null, null, ADReportFilter.ERROR_REPORT_TYPE_MISMATCH))
            }

            results(array)
        }
    }

    override fun reportNative(
        ads: List<HermesAD.Native>,
        results: (List<CheckResult<HermesAD.Native>>) -> Unit
    ) {
        // Same batch flow as reportDraw, tagged feed, with the native mapper and consumers.
        if (ads.all { it is TencentNativeAD }) {
            val first = (ads.firstOrNull() ?: return results(emptyList())) as TencentNativeAD

            // Keys come from the first image URL, as in reportDraw, so ads with the same URL also
            // collapse into one entry here.
            val map = ads.associate {
                val ad = it as TencentNativeAD
                val reporter = TencentDrawConverter.toADReporter(ad.data)
                val imageUrl =
                    reporter.public.images?.firstOrNull()?.url.orEmpty()
                imageUrl to (ad to reporter)
            }

            // No subscribeOn is set, so the request and mapping run on whatever thread the
            // service's stream uses. Results are still delivered on the main thread.
            requester?.reportAD(
                ReportRequest(
                    map.values.map { it.second },
                    2,
                    first.bundle.info.slot,
                    first.bundle.config?.appID ?: "",
                    "feed",
                    first.thirdReqId,
                    first.bundle.alias
                )
            )
                ?.map(NativeReportMapper(map))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    NativeReportSuccessConsumer(results),
                    NativeReportErrorConsumer(results, ads)
                )
                // The report request could not be started.
                ?: results(ads.map { CheckResult(it, -1L, null, null, ADReportFilter.ERROR_REPORT_NO_REQUEST) })

        } else {
            val array = ArrayList<CheckResult<HermesAD.Native>>(ads.size)
            ads.forEach {
                array.add(CheckResult(it, -1L, null, null, ADReportFilter.ERROR_REPORT_TYPE_MISMATCH))
            }

            results(array)
        }
    }

    override fun reportCustom(
        ad: HermesAD.Custom,
        result: (result: CheckResult<HermesAD.Custom>) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun reportInterstitial(
        ads: List<HermesAD.InterstitialAD>,
        results: (List<CheckResult<HermesAD.InterstitialAD>>) -> Unit
    ) {
        if (ads.all { it is TencentInterstitialAD }) {
            // The first ad's bundle fields describe the whole batch.
            val first = ads.first() as TencentInterstitialAD

            // Ads are keyed by first image URL as in reportDraw. Here the reporter comes from
            // ADIDProvider, and a null gets fresh reporter objects.
            val map = ads.associate {
                val ad = it as TencentInterstitialAD
                val reporter = ADIDProvider.toADReporter(ad.data) ?: ADReporter(
                    TencentReporter::class.java.newInstance(),
                    ADPublicReporter::class.java.newInstance()
                )
                val imageUrl =
                    reporter.public.images?.firstOrNull()?.url.orEmpty()
                imageUrl to (ad to reporter)
            }

            // Threading, key mapping and error handling match reportDraw, with the interstitial
            // tag.
            requester?.reportAD(
                ReportRequest(
                    map.values.map { it.second },
                    2,
                    first.bundle.info.slot,
                    first.bundle.config?.appID ?: "",
                    "interstitial",
                    first.thirdReqId,
                    first.bundle.alias
                )
            )
                ?.subscribeOn(Schedulers.io())
                ?.map(InterstitialReportMapper(map))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    InterstitialReportSuccessConsumer(results),
                    InterstitialReportErrorConsumer(results, ads)
                )
                // The report request could not be started.
                ?: results(ads.map { CheckResult(it, -1L, null, null, ADReportFilter.ERROR_REPORT_NO_REQUEST) })

        } else {
            // A single non-Tencent ad fails the whole batch: each ad gets the type-mismatch code
            // and no request is sent.
            val array = ArrayList<CheckResult<HermesAD.InterstitialAD>>(ads.size)
            ads.forEach {
                array.add(CheckResult(it, -1L, null, null, ADReportFilter.ERROR_REPORT_TYPE_MISMATCH))
            }

            results(array)
        }
    }
}
