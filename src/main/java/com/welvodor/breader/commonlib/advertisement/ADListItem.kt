package com.welvodor.breader.commonlib.advertisement

import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.BRNativeAd

/** A row of the ad demo list: a text, or a native ad (type 2). */
data class ADListItem(val title: String, val adModel: AdModel?, val type: Int)

/** A native ad of a demo row, with its ad type. */
data class AdModel(val native: BRNativeAd?, val adType: Int)
