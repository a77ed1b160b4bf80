/*
 * Configures splash ads with optional logos keyed by size, and a bottom height that defaults to 93
 * passed through DensityUtil.getDp.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import cn.galbelor.hermes.core.util.ext.DensityUtil

@Keep
data class SplashAdConfig(
    val logos: Map<Logo.Size2, Logo>? = null,
    val bottomHeight: Int = DensityUtil.getDp(93)
)
