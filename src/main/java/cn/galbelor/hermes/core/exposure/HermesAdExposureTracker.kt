/*
 * Base for ad exposure trackers: startTrackExposure begins watching one view and stopTrackExposure
 * ends it, with the shared millisecond constants below for check timing.
 */
package cn.galbelor.hermes.core.exposure

import android.view.View
import androidx.annotation.Keep

@Keep
abstract class HermesAdExposureTracker {
    companion object {
        // 检查是否已经曝光的定时器毫秒时间间隔
        const val TRACK_INTERVAL_MILLIS = 500L
        // 视图真实显示在屏的时间毫秒，达到后判定为真正曝光
        const val TRACK_SHOW_CHECK_MILLIS = 400L
        // 视图真实显示在屏的时间毫秒，默认达到1秒，判定为非误触曝光，即触发曝光时效验证
        const val TRACK_STRICT_MILLIS = TRACK_INTERVAL_MILLIS * 2
    }
    /// 启动曝光检测
    abstract fun startTrackExposure(view: View)

    /// 停止曝光检测
    abstract fun stopTrackExposure()
}
