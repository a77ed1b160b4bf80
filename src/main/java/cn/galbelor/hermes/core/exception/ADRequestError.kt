/*
 * Abstract base for request failures; the message is prefixed with the bundle's sdkMode and slot,
 * followed by the details text.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep
import cn.galbelor.hermes.core.model.ADBundle

@Keep
abstract class ADRequestError(override val code: Int, bundle: ADBundle, open val details: String) :
    BaseError(
        code,
        "[${bundle.info.sdkMode}:${bundle.info.slot}] Error in the request: $details"
    ) {
}
