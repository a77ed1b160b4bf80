/*
 * Holds a screen resolution value type and fixed fallback values for device data that cannot be
 * read.
 */
package cn.galbelor.hermes.core.provider

import androidx.annotation.Keep

@Keep
class DeviceInfo {

    @Keep
    data class Resolution(
        val width: Int,
        val height: Int,
    ) {
        /**
         * Both sides are -1 for an unknown resolution.
         */
        companion object {
            /**
             * 未知分辨率
             */
            val UNKNOWN = Resolution(-1, -1)
        }
    }

    companion object {
        /**
         * 默认的 MAC 地址
         */
        const val DEFAULT_MAC = "DA:MM:YA:DD:RE:SS"
    }
}
