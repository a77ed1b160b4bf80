package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

/**
 * @Description 下载状态
 *
 */
@Keep
sealed class DownloadState {

    /**
     * 初始状态
     */
    @Keep object Initial : DownloadState()

    /**
     * 下载中
     */
    @Keep data class InProgress(val current: Long, val total: Long) : DownloadState()

    /**
     * 下载完成
     * @property installed 是否已安装
     */
    @Keep data class Complete(val installed: Boolean) : DownloadState()

    /**
     * 暂停
     */
    @Keep sealed class Pause : DownloadState() {

        /**
         * 下载进度
         */
        @Keep data class Progress(val current: Long, val total: Long) : Pause()

        /**
         * 未知
         */
        @Keep object Unknown : Pause()

    }

    /**
     * 失败
     */
    @Keep object Error : DownloadState()
}
