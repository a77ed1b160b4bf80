package cn.galbelor.hermes.core

import unnamed.ADActionEvent

/**
 * What the SDK remembers of the user's interaction with ads.
 */
object ActivityCallbackBinder {
    /** Whether the start of an ad app's download is reported (ADEventReport.reportDownload). */
    @JvmStatic
    var enableDownloadReport = true

    /** The last ad click, recorded by the global tracker; the deeplink report reuses its ids. */
    @JvmStatic
    var lastAdClick: ADActionEvent<*>? = null
}
