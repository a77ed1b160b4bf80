package cn.galbelor.hermes.core.api

import cn.galbelor.hermes.core.api.entity.ADActionData
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ADActionEvent
import unnamed.ReportParams

/**
 * Hermes's own server API. The config answer is read as text, since its body is parsed with the
 * Moshi adapters of api.entity.
 */
@JvmSuppressWildcards
interface HermesService {
    @GET("hermes/config")
    fun adConfig(@Query("appid") appId: String, @Query("sdk_ver") sdkVersion: String, @Query("debug") debug: Int): Observable<ResponseBody>

    @POST("hermes/dislike")
    fun dislike(@Body params: ReportParams): Observable<BaseResponse<Any>>

    @POST("hermes/action")
    fun action(@Body events: List<ADActionEvent<ADActionData>>): Observable<BaseResponse<Any>>
}
