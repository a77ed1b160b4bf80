package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * 无需求加载的广告
 */
@Keep
data class NoLoadADNeedInfo(val slotID: String) : BaseWarn(
    ErrorCodes.WARN_NO_NEED_LOAD_AD,
    "No need to load AD for slot[$slotID]"
)
