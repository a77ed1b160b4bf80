package cn.galbelor.hermes.tencent.downloaddialog

import com.qq.e.comm.compliance.DownloadConfirmListener

/**
 * Whether GDT's app downloads ask through the app's own confirmation, and that confirmation. It is
 * off: the SDK's own confirmation is used.
 */
object DownloadDialogConfig {
    @JvmField
    var USE_CUSTOM_DIALOG = false

    @JvmField
    val DOWNLOAD_CONFIRM_LISTENER: DownloadConfirmListener = object : DownloadConfirmListener {}
}
