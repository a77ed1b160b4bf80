package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

/**
 * The host's information about the place a native ad is requested for, handed on to the
 * providers with the request (see FeedADParams, HermesAD.Native.isBindMaterials).
 */
@Keep
open class HermesADInfo
