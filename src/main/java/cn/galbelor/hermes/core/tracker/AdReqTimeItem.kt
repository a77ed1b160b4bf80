/*
 * Records one ad request's timing and outcome. start() stamps the uptime clock, and
 * recordDuration() stores success and the elapsed milliseconds. Error text or an exception can be
 * attached for later reporting, and adPlatform turns the numeric channel into a label.
 */
package cn.galbelor.hermes.core.tracker

import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.Keep

@Keep
class AdReqTimeItem {
    var startTime: Long = 0L // 请求开始时间
    var duration: Long = 0L // 请求耗时
    var channel = 0 // 请求渠道
    var isSucceed = false // 请求是否成功
    private var error: String? = null // 请求失败文案
    private var exception: Throwable? = null // 请求失败异常

    /**
     * Uses the exception's toString, which includes its class name, and ignores any text set
     * through setErrorMsg.
     */
    val errorDetail: String
        get() {
            if (exception != null){
                return exception.toString()
            }
            return "unknown"
        }

    // Maps the channel id to the reported platform name.
    val adPlatform: String
        get() {
            return when (channel) {
                1 -> {
                    "csj"
                }
                2 -> {
                    "gdt"
                }
                11 -> {
                    "kuai_shou"
                }
                21 -> {
                    "magic"
                }
                3 -> {
                    "zy"
                }
                9 -> {
                    "xiaomi"
                }
                13 -> {
                    "xingwu"
                }
                8 -> {
                    "xinggu"
                }
                15 -> {
                    "jingdong"
                }
                16 -> {
                    "bikan"
                }
                else -> {
                    "unknown"
                }
            }
        }

    fun recordDuration(isSucceed: Boolean) {
        this.isSucceed = isSucceed
        // Success is stored even when start() was never called; duration then keeps its previous
        // value, 0 by default.
        if (startTime <= 0) return
        val endTime = SystemClock.uptimeMillis()
        duration = endTime - startTime
    }

    /**
     * Resolves lazily and caches the result: explicit text wins, then the exception's message,
     * then unknown. Once resolved, later setException calls no longer change what is returned.
     */
    fun getErrorMsg(): String {
        if (error != null)
            return error!!
        if (exception != null) {
            error = exception!!.message
        }
        if (TextUtils.isEmpty(error)) {
            error = "unknown"
        }
        return error!!
    }

    fun setException(e: Throwable?) {
        exception = e
    }

    fun setErrorMsg(errorMsg: String?) {
        error = errorMsg
    }

    fun start() {
        startTime = SystemClock.uptimeMillis()
    }
}
