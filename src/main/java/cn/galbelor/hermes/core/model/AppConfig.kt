package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

/**
 * The host's app-wide ad settings (see AppConfigHandler).
 */
@Keep
open class AppConfig
