/*
 * A single stateless instance, shared by every video view from onBindMediaView, that only logs
 * which XNativeView was clicked.
 */
package cn.galbelor.hermes.baidu.holder

import cn.galbelor.hermes.core.log.HLogger

import com.baidu.mobads.sdk.api.XNativeView

internal object VideoClickListener: XNativeView.INativeViewClickListener {
    override fun onNativeViewClick(view: XNativeView?) {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "BaiduAD 当前播放的视频组件是=$view")
        }
    }
}
