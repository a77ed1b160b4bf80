package cn.galbelor.hermes.baidu.api

import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportRequest
import cn.galbelor.hermes.core.api.ReportResponseData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The audit service for Baidu ads: it answers each reported ad, keyed by its first image URL.
 */
@JvmSuppressWildcards
interface BaiduReportApi {
    @POST("hermes/report/bd")
    fun reportBD(@Body request: ReportRequest<BaiduReportData>): Observable<BaseResponse<Map<String, ReportResponseData>>>?
}
