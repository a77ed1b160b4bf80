package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * 该Dsp被禁用
 */
@Keep
data class DspDisabledException(val channel: Int) : BaseError(
    ErrorCodes.ERR_DSP_DISABLED,
    "DSP[$channel] is disabled"
)
