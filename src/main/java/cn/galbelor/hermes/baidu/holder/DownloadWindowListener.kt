/*
 * Listens for the Baidu download-window callbacks attached in setClickViews. It logs opening and
 * closing at error level and ignores permission and privacy events.
 */
package cn.galbelor.hermes.baidu.holder

import android.util.Log

import com.baidu.mobads.sdk.api.NativeResponse

internal class DownloadWindowListener : NativeResponse.AdDownloadWindowListener {
    override fun adDownloadWindowClose() {
        Log.e("BaiduAD", "adDownloadWindowClose")
    }

    override fun adDownloadWindowShow() {
        Log.e("BaiduAD", "AdDownloadWindowShow")
    }

    override fun onADPermissionShow() {

    }

    override fun onADPermissionClose() {

    }

    override fun onADPrivacyClick() {

    }
}
