package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * ERROR 级别错误
 */
@Keep
open class BaseError(override val code: Int, message: String) :
    BaseThrowable(code, 4, message)
