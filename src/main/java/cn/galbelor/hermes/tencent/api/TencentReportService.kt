package cn.galbelor.hermes.tencent.api

import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportRequest
import cn.galbelor.hermes.core.api.ReportResponseData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The audit service for GDT ads: it answers each reported ad, keyed by its first image URL.
 */
@JvmSuppressWildcards
interface TencentReportService {
    @POST("hermes/report/gdt")
    fun reportAD(@Body request: ReportRequest<TencentReporter>): Observable<BaseResponse<Map<String, ReportResponseData>>>?
}
