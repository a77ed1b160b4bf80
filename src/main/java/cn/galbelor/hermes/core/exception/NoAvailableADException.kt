/*
 * Error with ERR_NO_AD; the details string is appended to the message.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class NoAvailableADException(val details: String) :
    BaseError(ErrorCodes.ERR_NO_AD, "No Available AD: $details")
