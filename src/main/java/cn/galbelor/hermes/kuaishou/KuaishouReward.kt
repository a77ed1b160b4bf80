/*
 * Wraps a Kuaishou reward video ad as a Hermes reward ad, adding no pricing or bidding behaviour
 * of its own.
 */
package cn.galbelor.hermes.kuaishou

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.ADBundle
import com.kwad.sdk.api.KsRewardVideoAd

@Keep
data class KuaishouReward @Keep constructor(
    @Keep val id: Long,
    @Keep override var uuid: String?,
    @Keep override var bundle: ADBundle,
    @Keep val data: KsRewardVideoAd
) : HermesAD.Reward(id, 11, bundle, uuid, true)
