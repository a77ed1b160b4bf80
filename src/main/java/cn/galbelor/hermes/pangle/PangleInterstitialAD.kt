/*
 * Wraps a TTFullScreenVideoAd with its id, uuid and bundle as a HermesAD.InterstitialAD; destroy
 * runs only the base-class cleanup.
 */
package cn.galbelor.hermes.pangle

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.ADBundle
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

@Keep
data class PangleInterstitialAD(
    val id: Long,
    override var uuid: String?,
    override var bundle: ADBundle,
    val data: TTFullScreenVideoAd
) : HermesAD.InterstitialAD(id, 1, bundle, uuid, true, true) {

    override fun destroy() {
        super.destroy()
    }
}
