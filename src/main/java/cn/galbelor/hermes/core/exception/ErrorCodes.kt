/*
 * Central table of integer codes passed by the exception classes into BaseThrowable, which
 * prefixes each message with its code. Codes from outside sources are shifted into separate ranges
 * by adding a mask. This keeps them apart from the SDK's own small codes.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 *
 * 错误码定义
 *
 * <pre>
 * 200-300: DSPError
 * 300-400: CacheError
 * 400-500: 数据异常
 * 500-600: 超时相关
 * 50000-...: INFO
 * </pre>
 */
@Keep
object ErrorCodes {

    /**
     * Zero offset: the SDK's own codes are used as they stand.
     */
    const val ERR_SELF_MASK = 0
    /**
     * Added to codes reported by an ad SDK, as ADSDKException does.
     */
    const val ERR_SDK_MASK = 200000000
    /**
     * Added to API ret values in APIException, e.g. 100000000 + 3 = 100000003.
     */
    const val ERR_API_MASK = 100000000

    /**
     * Informational codes sit in the 50000s, plus 70001.
     */
    const val INFO_NO_LAZY_LOAD_CONFIG = 50001
    const val INFO_NO_REFRESH_STRATEGY = 50002
    const val INFO_NO_MORE_AD_REQUEST = 50011
    const val INFO_NO_MORE_PRE_INIT_SDK = 50101
    const val INFO_NO_NEED_PRE_INIT_SDK = 50102
    const val INFO_NO_NEED_UPLOAD_APPLIST = 70001

    /**
     * 未知错误
     */
    const val ERR_UNKNOWN = -1

    /**
     * Node节点检测报错
     */
    const val ERR_NODE_DETECT_FAILURE = 1

    /**
     * 广告过被反馈过滤
     */
    const val ERR_AD_FILTER_BY_DISLIKE = 101

    /**
     * 广告被审核过滤
     */
    const val ERR_AD_FILTER_BY_REPORT = 102

    /**
     * 广告被过期检查给过滤掉
     */
    const val ERR_AD_FILTER_BY_TIMEOUT_EXPIRETIME = 103

    /**
     * DSP被禁用
     */
    const val ERR_DSP_DISABLED = 201

    /**
     * AD provider[或者Conf] 没找到
     */
    const val ERR_AD_PROVIDER_NOT_FOUND = 202

    /**
     * DSP没有初始化.
     * @see [cn.galbelor.hermes.core.exception.DspNotInitializedException]
     */
    const val ERR_DSP_NOT_INITIALIZED = 203

    /**
     * 无广告可见
     */
    const val ERR_NO_AD = 1001


    /**
     * API请求返回数据错误
     */
    const val ERR_NO_RESPONSE_DATA = 401

    /**
     * 开屏通用超时
     */
    const val ERR_TIMEOUT_SPLASH_COMMON = 501

    /**
     * 请求超时
     */
    const val ERR_TIMEOUT = 502


    /**
     * 缓存已经失效
     */
    const val ERR_CACHE_INVALID = 301

    /**
     * 该广告位没有缓存
     */
    const val ERR_NO_CACHE_FOR_SLOT = 302

    /**
     * 没有缓存
     */
    const val ERR_NO_CACHE = 303

    /**
     * 对当前用户而言, 不需要显示广告
     */
    const val WARN_NO_NEED_AD = 60011
    /**
     * Warning codes in the 60000s; NoLoadADNeedInfo uses WARN_NO_NEED_LOAD_AD.
     */
    const val WARN_NO_NEED_LOAD_AD = 60001
    const val WARN_NO_NEED_PRELOAD_AD = 60002
    const val WARN_NO_NEED_PRE_INIT_SDK = 60101
}
