/*
 * Holds the splash-ad response: one shared configuration object plus the list of slot entries,
 * mapped from JSON by their Gson names.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ADSplashResponseData(
  @SerializedName("common_cfg")
  val commonCfg: ADSplashCommonCfgResponseData,
  @SerializedName("list")
  val list: List<ADSlotResponseData>
)
