/*
 * Intercepts every navigation and reloads the requested address in the same WebView, covering both
 * the request-based and the older string-based callback.
 */
package com.jl.module_video

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// Keeps every followed link inside the same WebView
class UrlOverrideClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.let { it.loadUrl(request?.url?.toString()) }
        // Returning true tells WebView the app handled the load, and the loadUrl call above does
        // the loading.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.let { it.loadUrl(url) }
        return true
    }
}
