package cn.galbelor.hermes.core.log

import android.util.Log

/**
 * The SDK's logger, on android.util.Log. Messages below [loggerLevel] (an android.util.Log
 * priority) are dropped; Hermes.isDebuggable lowers it to DEBUG.
 */
object HLogger {
    private const val TAG = "Hermes"

    var loggerLevel: () -> Int = { Log.INFO }

    fun log(level: Int = Log.INFO, tag: String = TAG, msg: String, t: Throwable? = null) {
        if (level < loggerLevel()) return
        Log.println(level, tag, if (t == null) msg else msg + "\n" + Log.getStackTraceString(t))
    }

    fun log(tag: String, msg: String) = log(Log.INFO, tag, msg)

    fun d(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

    fun d(msg: String) = d(TAG, msg)

    /** Debug message built only when DEBUG is logged. */
    inline fun d(tag: String, msg: () -> String) {
        if (Log.DEBUG >= loggerLevel()) d(tag, msg())
    }

    fun logE(tag: String, msg: String) = log(Log.ERROR, tag, msg)

    /** Whether the extra error diagnostics of the holders are logged. */
    var enableLogE = false

    fun logE(tag: String, t: Throwable) = log(Log.ERROR, tag, t.toString(), t)

    fun w(t: Throwable) = log(Log.WARN, TAG, t.toString(), t)

    fun e(t: Throwable) = log(Log.ERROR, TAG, t.toString(), t)

    fun catchException(t: Throwable) = e(t)

    /** Marks a step of the ad flow (request, provide, show) in the log. */
    fun userKeyPath(path: String) = log(Log.INFO, "$TAG-path", path)

    fun stackTraceString(t: Throwable): String = Log.getStackTraceString(t)
}
