/*
 * Pairs a negative-feedback title with its list of ADDisLike options.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

@Keep
data class ADDisLikeInfo(
    /** 负反馈标题 */
    val title: String,
    /** 负反馈选项列表 */
    val options: List<ADDisLike>
)
