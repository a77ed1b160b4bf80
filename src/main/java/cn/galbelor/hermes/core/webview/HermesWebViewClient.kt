/*
 * Sets up the WebView of the in-app page. bind() turns on JavaScript, exposes this object to the
 * page under JS_NAME and routes every client and chrome event to a single listener. A script call
 * to callback(action, result) reaches the function last stored by setJsCallback. validateUrl lets
 * through only http and https pages.
 */
package cn.galbelor.hermes.core.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client of the in-app web page (WebActivity): forwards the page events to the listener and
 * lets the page's script call back through `window.hermes.callback(action, result)`.
 */
class HermesWebViewClient {

    /**
     * Receives nullable views, unlike the listener of the hook client.
     */
    interface WebViewListener {
        fun onReceivedTitle(view: WebView?, title: String?)
        fun onReceivedIcon(view: WebView?, icon: Bitmap?)
        fun onPageFinished(view: WebView?, url: String?)
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
        fun onProgressChanged(view: WebView?, newProgress: Int)

        /** null leaves the decision to the WebView. */
        fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean?
    }

    /**
     * Null until setJsCallback, and script calls before then are dropped.
     */
    private var jsCallback: ((String, String) -> Unit)? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun bind(webView: WebView, listener: WebViewListener) {
        webView.settings.javaScriptEnabled = true
        // Exposes this object to the page as window.hermes; only the @JavascriptInterface method
        // is callable from script.
        webView.addJavascriptInterface(this, JS_NAME)
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
                listener.shouldOverrideUrlLoading(view, url) ?: false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) =
                listener.onPageStarted(view, url, favicon)

            override fun onPageFinished(view: WebView?, url: String?) = listener.onPageFinished(view, url)
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) = listener.onReceivedTitle(view, title)
            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) = listener.onReceivedIcon(view, icon)
            override fun onProgressChanged(view: WebView?, newProgress: Int) =
                listener.onProgressChanged(view, newProgress)
        }
    }

    /** The URL when it is a web page (http or https), else null. */
    fun validateUrl(url: String): String? = url.takeIf { Uri.parse(it).scheme in setOf("http", "https") }

    /**
     * Holds one callback, so each call replaces the one before.
     */
    fun setJsCallback(callback: (String, String) -> Unit) {
        jsCallback = callback
    }

    /**
     * The WebView invokes this on its own background thread, not the main thread, so the stored
     * callback must handle that.
     */
    @JavascriptInterface
    fun callback(action: String, result: String) {
        jsCallback?.invoke(action, result)
    }

    companion object {
        /**
         * The window property name, matching the script's window.hermes.
         */
        const val JS_NAME = "hermes"
    }
}
