/*
 * Error for an ad filtered as disliked; the message embeds its id.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class ADDisLikeException(private val aid: Long) :
    BaseError(ErrorCodes.ERR_AD_FILTER_BY_DISLIKE, "AD[id: $aid] is marked as dislike")
