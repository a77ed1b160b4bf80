/*
 * Error-level timeout using ERR_TIMEOUT; the caller supplies the full message text.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class ADTimeoutException(override val message: String) :
    BaseError(ErrorCodes.ERR_TIMEOUT, message)
