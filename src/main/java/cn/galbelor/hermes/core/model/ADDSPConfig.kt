/*
 * Carries one ad channel's settings. optExtraConfigInt turns loosely typed values in extraConfig
 * into an Int.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import cn.galbelor.hermes.core.log.HLogger as Logger

@Keep
data class ADDSPConfig(
    val channel: Int,           // 渠道
    val enabled: Boolean,       // 是否开启
    val appID: String,          // 媒体ID
    val xwToken: String?,         // 小悟token
    val allowDirectDownload: Boolean, // 是否允许直接下载
    val limit: Int,             // 广告加载时间限制
    val drawLimit: Int,         // 沉浸式广告加载时间限制
    val expireTime: Long,       // 过期时间
    val extraConfig: Map<String, Any>, // 拓展配置
    val appSecret: String,       // app秘钥
    val sdkPermissionConfig: Map<String, Any>? = null,//sdk权限配置
) {

    /**
     * A missing key, a null value or an unhandled type such as Boolean all give 0. Double and
     * Float are truncated toward zero, so 3.9 becomes 3.
     */
    fun optExtraConfigInt(key: String): Int {
        return try {
            when (val value = extraConfig[key]) {
                is Double -> value.toInt()
                is Float -> value.toInt()
                is Long -> value.toInt()
                is String -> value.toInt()
                is Int -> value
                else -> 0
            }
        } catch (e: Throwable) {
            // A String that is not an integer, such as "abc", throws NumberFormatException, which
            // is logged here before returning 0. Callers therefore cannot tell a failed parse from
            // a stored 0.
            Logger.catchException(e)
            0
        }
    }

}
