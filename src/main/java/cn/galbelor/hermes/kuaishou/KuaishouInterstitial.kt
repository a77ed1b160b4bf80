package cn.galbelor.hermes.kuaishou

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.ADBundle
import com.kwad.sdk.api.KsFullScreenVideoAd

/** A loaded Kuaishou interstitial: a full-screen video. */
@Keep
data class KuaishouInterstitial(
    val id: Long,
    override var uuid: String?,
    override var bundle: ADBundle,
    val data: KsFullScreenVideoAd
) : HermesAD.InterstitialAD(id, 11, bundle, uuid, true, true)
