package cn.galbelor.hermes.pangle.api

import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportRequest
import cn.galbelor.hermes.core.api.ReportResponseData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The audit service for Pangle ads: it answers each reported ad, keyed by its first image URL.
 */
@JvmSuppressWildcards
interface ReportService {
    @POST("hermes/report/tt")
    fun reportAD(@Body request: ReportRequest<PangleReportData>): Observable<BaseResponse<Map<String, ReportResponseData>>>
}
