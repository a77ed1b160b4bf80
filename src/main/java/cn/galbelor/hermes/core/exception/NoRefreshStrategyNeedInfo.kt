/*
 * Info 50002, stating that the strategy for alias needs no refresh.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class NoRefreshStrategyNeedInfo(
    val alias: String
) : BaseInfo(
    50002,
    "No need to refresh strategy for $alias"
)
