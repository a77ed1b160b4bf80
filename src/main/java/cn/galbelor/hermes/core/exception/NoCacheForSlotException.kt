package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * 没有可用的缓存
 */
@Keep
data class NoCacheForSlotException(private val slot: String) :
    BaseError(ErrorCodes.ERR_NO_CACHE_FOR_SLOT, "No cache for slot[$slot]")
