package cn.galbelor.hermes.core

import androidx.annotation.Keep

/**
 * Base of the parameters that Hermes hands to a provider (init and each ad format).
 */
@Keep
open class BaseADParams
