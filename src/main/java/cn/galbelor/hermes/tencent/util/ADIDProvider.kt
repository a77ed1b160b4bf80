package cn.galbelor.hermes.tencent.util

import cn.galbelor.hermes.core.HermesExt
import com.qq.e.ads.rewardvideo.RewardVideoAD

object ADIDProvider {
    /** The SDK gives a reward video no id of its own, so it gets a random ad id. */
    fun getADID(ad: RewardVideoAD): Long = HermesExt.getADIDRandom()
}
