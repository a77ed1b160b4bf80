package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * DSP没有初始化.
 */
@Keep
data class DspNotInitializedException(val channel: Int) : BaseError(
    ErrorCodes.ERR_DSP_NOT_INITIALIZED,
    "DSP[$channel] not initialized yet"
)
