/*
 * Process-wide mutable holder for splash ad timing on the uptime clock. recordStartTime must run
 * first, since both recorded durations are measured from startTime. The request duration subtracts
 * the config duration, so recordLoadConfigEndDuration should run before recordRequestEndDuration.
 * Per-request AdReqTimeItem records are appended to two lists, each guarded by a lock on itself.
 */
package cn.galbelor.hermes.core.tracker

import android.os.SystemClock
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
object SplashTimeTracker {

    var isBiding = false

    var startTime: Long = 0L
    var result = 0

    /**
     * 加载配置的耗时
     */
    var loadConfigDuration: Long = 0L

    /**
     * 拉取广告（包括bidding）的耗时
     */
    var requestDuration: Long = 0L

    /**
     * 尝试开始拉取广告的时间（用来记录包括bidding前已经发起请求的耗时时间）
     */
    var startRequestAdTime: Long = 0L

    /**
     * 拉取配置开始时间
     */
    var requestLoadConfigStartTime: Long = 0L

    /**
     * 拉取配置耗时
     */
    var requestLoadConfigDuration: Long = 0L

    var reqTimes: ArrayList<AdReqTimeItem> = ArrayList<AdReqTimeItem>()

    var throwable: Throwable? = null

    var reportTimes: ArrayList<AdReqTimeItem> = ArrayList<AdReqTimeItem>()

    fun recordStartTime() {
        val sysTime = SystemClock.uptimeMillis()
        startTime = sysTime
    }

    fun recordLoadConfigEndDuration() {
        val sysTime = SystemClock.uptimeMillis()
        loadConfigDuration = sysTime - startTime
    }

    fun recordRequestEndDuration() {
        val sysTime = SystemClock.uptimeMillis()
        // Example: start at 1000 and config done at 1300 gives 300; request done at 2000 then
        // gives 2000 - 1000 - 300 = 700.
        requestDuration = sysTime - startTime - loadConfigDuration
    }

    fun recordStartRequestTime() {
        val sysTime = SystemClock.uptimeMillis()
        startRequestAdTime = sysTime
    }

    fun addReqItems(item: AdReqTimeItem) {
        synchronized(reqTimes) {
            reqTimes.add(item)
        }
    }

    fun addReportItems(item: AdReqTimeItem) {
        synchronized(reportTimes) {
            reportTimes.add(item)
        }
    }

    fun recordStartRequestLoadConfigStartTime() {
        val sysTime = SystemClock.uptimeMillis()
        requestLoadConfigStartTime = sysTime
    }

    fun recordStartRequestLoadConfigDuration() {
        // Only the first measurement is kept: once a positive duration is stored, later calls
        // return early.
        if (requestLoadConfigDuration > 0) return
        val sysTime = SystemClock.uptimeMillis()
        requestLoadConfigDuration = sysTime - requestLoadConfigStartTime
    }
}
