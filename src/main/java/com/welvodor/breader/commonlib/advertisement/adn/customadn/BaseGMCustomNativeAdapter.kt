/*
 * Base for custom native ad adapters in the msdk mediation SDK. Subclasses supply getTag and
 * getOrigin, and get an empty load plus a receiveBidResult that forwards to the superclass and
 * then reports the outcome.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn

import android.content.Context
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.welvodor.breader.commonlib.a.d0.a

/**
 * 穿山甲SDK 自定义的ADN-NativeAd基类
 */
abstract class BaseGMCustomNativeAdapter : GMCustomNativeAdapter() {

    /**
     * Text shown in brackets in the receiveBidResult message, so output can be told apart per
     * subclass.
     */
    abstract fun getTag(): String
    abstract fun getOrigin(): String

    /**
     * Empty here, so no ad is requested unless a subclass overrides this.
     */
    override fun load(context: Context?, slot: GMAdSlotNative?, config: GMCustomServiceConfig?) {
    }

    override fun receiveBidResult(
        isWin: Boolean,
        winnerPrice: Double,
        loseReason: Int,
        extra: MutableMap<String, Any>?
    ) {
        // The superclass handles the bid result first; the a.d call after it only formats the
        // values it received.
        super.receiveBidResult(isWin, winnerPrice, loseReason, extra)
        a.d(TAG, "【${getTag()}】[receiveBidResult] win $isWin , winnerPrice: $winnerPrice, loseReason: $loseReason, extra: $extra")
    }

    companion object {
        const val TAG = "BaseGMCustomNativeAdapter"
    }
}
