package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

/**
 * [Throwable] 基类.
 *
 * 该逻辑用于标准化整个SDK的异常报错逻辑
 *
 */
@Keep
open class BaseThrowable(open val code: Int, val level: Int, message: String) :
    Throwable("[$code]$message") {
}
