package cn.galbelor.hermes.tencent.converter

import cn.galbelor.hermes.core.HermesExt
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

object ADIdResolver {
    /** The SDK gives an interstitial ad no id of its own, so it gets a random ad id. */
    fun getADID(ad: UnifiedInterstitialAD): Long = HermesExt.getADIDRandom()
}
