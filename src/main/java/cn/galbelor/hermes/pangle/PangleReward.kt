/*
 * Wraps a TTRewardVideoAd with its id, uuid and bundle as a HermesAD.Reward, adding no behaviour.
 */
package cn.galbelor.hermes.pangle

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.ADBundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

@Keep
data class PangleReward(
    val id: Long,
    override var uuid: String?,
    override var bundle: ADBundle,
    val data: TTRewardVideoAd
) : HermesAD.Reward(id, 1, bundle, uuid, true)
