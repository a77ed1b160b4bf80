/*
 * Supplies the AppConfig and takes Boolean-returning lambdas that decide third-party SDK
 * pre-initialization and splash ad use.
 */
package cn.galbelor.hermes.core.handlers

import androidx.annotation.Keep
import cn.galbelor.hermes.core.model.AppConfig

@Keep
interface AppConfigHandler {
    fun get(): AppConfig
    /**
     * 配置是否需要第三厂商SDK内部进行预拉取广告
     * */
    fun setPreInitThirdPartySdk(preInit: () -> Boolean)
    /**
     * 配置是否需要进行开屏广告分流
     * */
    fun setNeedSplashAD(splash: () -> Boolean)
}
