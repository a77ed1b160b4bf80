package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * Code 303. extra is not part of the message, though it still counts in equals and hashCode.
 */
@Keep
data class NoSuchCacheException(
    val tag: String,
    val extra: String? = null
) : BaseError(
    303,
    "No such cache: ${tag}"
) {
    /**
     * This is the only public read of extra besides the data class accessor.
     */
    fun getExtraString(): String? = extra

    // extra is left out of the string form
    override fun toString(): String = "NoSuchCacheException(tag=$tag)"
}
