/*
 * Keeps every link navigation inside the same WebView by loading the URL itself; both the
 * request-based and the string-based callbacks do this.
 */
package com.jl.module_video.mine

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 重定向
 */
class UrlOverrideWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.let {v ->
            v.loadUrl(request?.url?.let {
                return@let it.toString()
            })
        }
        // Returning true tells the WebView that the load has already been handled.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.run {
            loadUrl(url)
        }
        return true
    }
}
