/*
 * Installs a WebViewClient and a WebChromeClient on an ad network's WebView. Both are driven by
 * the shared WebHookInitializer rules and by one listener. URL loads go through the market rewrite
 * first, then the non-web black list and black word screening, and only then to the listener. The
 * page and chrome events are forwarded to the listener unchanged.
 */
package cn.galbelor.hermes.core.web

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.galbelor.hermes.core.log.HLogger
import org.koin.java.KoinJavaComponent
import unnamed.WebHookInitializer

/**
 * Hooks an ad network's WebView (ADProvider.hookWebClient): deeplinks (non-http URLs) on the
 * config's black list, or containing one of its black words, are not opened; app-store links are
 * rewritten by the config's market replace map; the page events go to the listener.
 */
class HermesWebViewClient {

    /**
     * The listener's shouldOverrideUrlLoading decides only for URLs that the rules neither rewrite
     * nor block.
     */
    interface WebViewListener {
        fun onReceivedIcon(view: WebView, icon: Bitmap?)
        fun onReceivedTitle(view: WebView, title: String?)
        fun onProgressChanged(view: WebView, progress: Int)
        fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
        fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?)
        fun onPageFinished(view: WebView, url: String?)
    }

    /**
     * Replaces whatever clients the WebView had before.
     */
    fun hook(webView: WebView, listener: WebViewListener) {
        // Fetched once per hook call; it is the Koin single, so every hooked WebView shares the
        // same rules.
        val rules: WebHookInitializer = KoinJavaComponent.get(WebHookInitializer::class.java)
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // A null URL goes straight to the listener, bypassing the rules.
                val target = url ?: return listener.shouldOverrideUrlLoading(view, url)
                rules.marketReplaceMap.entries.find { target.startsWith(it.key) }?.let {
                    view.loadUrl(it.value + target.removePrefix(it.key))
                    return true
                }
                // Only http and https pass unchecked; a URL with no scheme counts as a deeplink
                // and can be blocked.
                val scheme = Uri.parse(target).scheme
                if (scheme != "http" && scheme != "https" &&
                    (rules.blackList.any { target.startsWith(it) } || rules.blackWords.any { target.contains(it) })
                ) {
                    HLogger.d("Hermes", "deeplink blocked: $target")
                    // Returning true swallows the load, and the listener never sees a blocked URL.
                    return true
                }
                return listener.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) =
                listener.onPageStarted(view, url, favicon)

            override fun onPageFinished(view: WebView, url: String?) = listener.onPageFinished(view, url)
        }
        // Sets a new WebChromeClient on each hook call.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedIcon(view: WebView, icon: Bitmap?) = listener.onReceivedIcon(view, icon)
            override fun onReceivedTitle(view: WebView, title: String?) = listener.onReceivedTitle(view, title)
            override fun onProgressChanged(view: WebView, newProgress: Int) =
                listener.onProgressChanged(view, newProgress)
        }
    }
}
