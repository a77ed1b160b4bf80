package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep
import cn.galbelor.hermes.core.model.ADDisLikeInfo
import cn.galbelor.hermes.core.model.ADSlotInfo

/**
 * 当无法匹配到广告SDK厂商提供广告时触发
 * */
@Keep
data class NoSupportedADProviderException(
    val channel: Int,
    val info: ADSlotInfo? = null,
    val disLike: ADDisLikeInfo? = null,
    val alias: String? = null
) : BaseError(202, "No supported AD provider with channel: $channel")
