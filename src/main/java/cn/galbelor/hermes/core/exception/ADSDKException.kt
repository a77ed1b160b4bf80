/*
 * SDK-reported failure; the message's code is ERR_SDK_MASK plus the SDK code, so 5 shows
 * 200000005.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep
import cn.galbelor.hermes.core.model.ADBundle

@Keep
data class ADSDKException(override val code: Int, val bundle: ADBundle, val msg: String?) :
    ADRequestError(ErrorCodes.ERR_SDK_MASK + code, bundle, msg ?: "no available message provided.")
