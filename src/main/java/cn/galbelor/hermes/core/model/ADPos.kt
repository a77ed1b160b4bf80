package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

/**
 * Where an ad is shown. A splash position names its strategy in the config's splash map.
 */
@Keep
sealed class ADPos {
    @Keep
    sealed class Splash(val alias: String) : ADPos() {
        /** 冷启动开屏 */
        object Cold : Splash("cold")
    }
}
