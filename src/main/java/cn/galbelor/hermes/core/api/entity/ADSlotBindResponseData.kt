/*
 * Holds bind_pid, bind_tid and bind_uid as Ints defaulting to 0, mapped for both Gson and Moshi;
 * generateAdapter makes Moshi use ADSlotBindResponseDataJsonAdapter.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADSlotBindResponseData(
        @SerializedName("bind_pid")
        @Json(name = "bind_pid")
        val bindPid: Int = 0,

        @SerializedName("bind_tid")
        @Json(name = "bind_tid")
        val bindTid: Int = 0,

        /**
         * 绑定uid
         */
        @SerializedName("bind_uid")
        @Json(name = "bind_uid")
        val bindUid: Int = 0
)
