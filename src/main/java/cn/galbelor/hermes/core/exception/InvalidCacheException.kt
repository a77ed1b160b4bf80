package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * 输入的是无效缓存
 */
@Keep
data class InvalidCacheException(val details: String) :
    BaseError(ErrorCodes.ERR_CACHE_INVALID, "Invalid cache detected!! >> $details")
