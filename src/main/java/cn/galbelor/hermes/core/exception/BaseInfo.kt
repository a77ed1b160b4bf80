package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * INFO 级别错误
 */
@Keep
open class BaseInfo(override val code: Int, message: String) :
    BaseThrowable(code, 0, message)
