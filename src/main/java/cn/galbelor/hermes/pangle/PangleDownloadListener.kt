/*
 * Holds per-listener state set from outside, namely whether a download should be reported and
 * which ad it belongs to; the first active-progress callback that finds both switches on sends one
 * download report.
 */
package cn.galbelor.hermes.pangle

import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.model.SimpleAdInfo
import cn.galbelor.hermes.core.tracker.ADEventReport
import com.bytedance.sdk.openadsdk.TTAppDownloadListener

/**
 * Follows a Pangle ad's app download: its first progress is reported as a started download (when
 * reporting is wanted and enabled).
 */
class PangleDownloadListener : TTAppDownloadListener {
    private var needReportDownload = false
    private var adInfo: SimpleAdInfo? = null
    /**
     * This flag is never reset, so a listener reports at most once, even if the download restarts.
     */
    private var reported = false

    fun setNeedReportDownload(need: Boolean) {
        needReportDownload = need
    }

    fun setAdInfo(info: SimpleAdInfo) {
        adInfo = info
    }

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        if (needReportDownload && !reported && ActivityCallbackBinder.enableDownloadReport) {
            reported = true
            // The ad info is changed in place to carry the download's app name, and without
            // setAdInfo the report gets null.
            ADEventReport.reportDownload(adInfo?.also { it.appName = appName })
        }
    }

    override fun onIdle() {}
    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {}
    override fun onInstalled(fileName: String?, appName: String?) {}
}
