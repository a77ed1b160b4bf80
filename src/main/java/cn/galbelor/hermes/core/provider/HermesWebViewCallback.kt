/*
 * Listener that ADProvider.hookWebClient attaches to a WebView. It ignores icon, title and
 * progress events and only logs the URLs of navigations, page starts and page finishes.
 */
package cn.galbelor.hermes.core.provider

import android.graphics.Bitmap
import android.webkit.WebView
import cn.galbelor.hermes.core.web.HermesWebViewClient
import cn.galbelor.hermes.core.log.HLogger

class HermesWebViewCallback : HermesWebViewClient.WebViewListener {

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The message is built and written only when HLogger.loggerLevel returns 3 or less.
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "shouldOverrideUrlLoading：$url")
        }
        // Returns true only for a null url, and false for every non-null url.
        return url == null
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "onPageStarted：$url")
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "onPageFinished：$url")
        }
    }
}
