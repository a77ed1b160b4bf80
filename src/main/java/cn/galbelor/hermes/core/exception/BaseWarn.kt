package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * WARN 级别错误
 */
@Keep
open class BaseWarn(override val code: Int, message: String) :
    BaseThrowable(code, 2, message)
