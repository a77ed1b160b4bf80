package cn.galbelor.hermes.core.util.webview

import android.webkit.WebView

object WebViewSecurity {
    /** Removes the JS bridges that the system WebView adds by itself. */
    fun removeJSInterface(webView: WebView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
    }
}
