/*
 * Collects an ad's channel, id, uuid and bundle into one mutable holder, with one constructor for
 * each HermesAD ad kind.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD

@Keep
class SimpleAdInfo(
    var adChannel: Int? = 0,
    var adid: Long? = 0,
    var uuid: String? = "",
    var bundle: ADBundle? = null,
) {

    var appName: String? = null

    /**
     * A null ad gives all-null fields rather than the primary constructor's defaults, because null
     * is passed explicitly.
     */
    constructor(ad: HermesAD.Draw?) : this(ad?.channel, ad?.aid, ad?.uuid, ad?.bundle)
    constructor(ad: HermesAD.Native?) : this(ad?.channel, ad?.aid, ad?.uuid, ad?.bundle)
    constructor(ad: HermesAD.Reward?) : this(ad?.channel, ad?.aid, ad?.uuid, ad?.bundle)
    constructor(ad: HermesAD.Splash?) : this(ad?.channel, ad?.aid, ad?.uuid, ad?.bundle)
}
