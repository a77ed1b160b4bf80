/*
 * API failure: ret is offset by ERR_API_MASK, so ret 3 becomes 100000003.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class APIException(val ret: Int, override val message: String? = null) :
    BaseError(ErrorCodes.ERR_API_MASK + ret, message ?: "No response message")
