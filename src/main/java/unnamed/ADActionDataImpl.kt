package unnamed

import androidx.annotation.Keep
import cn.galbelor.hermes.core.api.entity.ADActionData
import com.google.gson.annotations.SerializedName

/**
 * The ad's identifiers and the action's details in an ad action event.
 */
@Keep
class ADActionDataImpl(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("extra") val extra: String,
    @SerializedName("sdk_mode") val adChannel: Int?,
    @SerializedName("adslot") val slot: String?,
    @SerializedName("appid") val appId: String?,
    @SerializedName("adid") val adId: Long?,
    @SerializedName("source_id") val sourceId: Long = 0L,
    @SerializedName("target_id") val targetId: Long = 0L,
    @SerializedName("extra_id") val extraId: Long = 0L,
    @SerializedName("extra_exposed") val extraExposedMap: Map<String, String?> = emptyMap(),
    @SerializedName("deeplink_url") val deeplinkUrl: String = "",
    @SerializedName("referrer") val referrer: String = "",
    @SerializedName("ext") val ext: String = "",
    @SerializedName("action") val action: String = "",
    @SerializedName("ad_uuid") val adUuid: String? = null
) : ADActionData()
