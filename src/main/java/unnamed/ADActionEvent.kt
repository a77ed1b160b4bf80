package unnamed

import androidx.annotation.Keep
import cn.galbelor.hermes.core.api.entity.ADActionData
import com.google.gson.annotations.SerializedName

/**
 * One ad action event as ADActionReporter posts it.
 */
@Keep
data class ADActionEvent<out T : ADActionData>(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("category") val category: String,
    @SerializedName("label") val label: String,
    @SerializedName("data") val data: T
)
