package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

/**
 * Each constant has a fixed code from 0 to 5. The ordinal equals the code only while this order
 * holds.
 */
@Keep
enum class ADInteractionType(val code: Int) {
    // 未知
    UNKNOWN(0),
    // 仅展示
    SHOW_ONLY(1),
    // 浏览器打开
    WEB_BROWSER(2),
    // 内嵌H5
    WEB_VIEW(3),
    // 下载
    DOWNLOAD(4),
    // 拨打电话
    DIAL(5)
}
