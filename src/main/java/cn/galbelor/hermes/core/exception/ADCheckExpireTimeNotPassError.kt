package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * 广告过期检查失败
 */
@Keep
object ADCheckExpireTimeNotPassError :
    BaseError(ErrorCodes.ERR_AD_FILTER_BY_TIMEOUT_EXPIRETIME, "cache timeout")
