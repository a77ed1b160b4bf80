/*
 * Follows one XNativeView's playback callbacks. Most of them only log when the configured logger
 * level is 3 or below, but onResume renders the view again first. onBindMediaView builds one
 * instance for each view it creates.
 */
package cn.galbelor.hermes.baidu.holder

import cn.galbelor.hermes.core.log.HLogger

import com.baidu.mobads.sdk.api.INativeVideoListener
import com.baidu.mobads.sdk.api.XNativeView

class VideoListener(private val view: XNativeView) : INativeVideoListener {

    override fun onCompletion() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "BaiduAD", "video onCompletion ")
        }
    }

    override fun onError() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "BaiduAD", "video onError ")
        }
    }

    override fun onPause() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "BaiduAD", "video onPause ")
        }
    }

    override fun onRenderingStart() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "BaiduAD", "video onRenderingStart ")
        }
    }

    override fun onResume() {
        // render runs before, and apart from, the log-level check, so it happens at any logging
        // level.
        view.render()
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "BaiduAD", "video onResume")
        }
    }

}
