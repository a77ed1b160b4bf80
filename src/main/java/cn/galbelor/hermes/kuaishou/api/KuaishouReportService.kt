package cn.galbelor.hermes.kuaishou.api

import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportRequest
import cn.galbelor.hermes.core.api.ReportResponseData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The audit service for Kuaishou ads: it answers each reported ad, keyed by its first image URL.
 */
@JvmSuppressWildcards
interface KuaishouReportService {
    @POST("hermes/report/ks")
    fun reportKS(@Body request: ReportRequest<KuaishouReportData>): Observable<BaseResponse<Map<String, ReportResponseData>>>?
}
