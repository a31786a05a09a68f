/*
 * An ARouter-routed screen that shows a web page in a WebView under a toolbar title. onCreate
 * first has ARouter fill url and title from the launching intent, then builds the layout and calls
 * initView, which reads both fields. The toolbar's navigation button, the back key and a back
 * press each close the screen.
 */
package com.jl.module_video

import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.common.ImmersiveModeUtil

import kotlin.jvm.JvmField

@Route(path = "/module_mine/secrets")
class SecretsActivity : AppCompatActivity() {
    @Autowired
    @JvmField
    var url = ""
    @Autowired
    @JvmField
    var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView: url and title stay empty strings until the injector copies the
        // intent extras in.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.fragment_secrets)
        ImmersiveModeUtil.setDefaultImmersiveMode(this)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.name_toolbar).text = title
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.contentView)
        webView.settings.let {
            it.cacheMode = WebSettings.LOAD_DEFAULT
            it.domStorageEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true
            it.javaScriptEnabled = true
            it.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // The first load starts here; links followed afterwards are reloaded in this same WebView
        // by UrlOverrideClient.
        webView.loadUrl(url)
        webView.webViewClient = UrlOverrideClient()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than back get default handling; back finishes the activity rather than
        // stepping back through the WebView's history.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        finish()
        return true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        finish()
    }
}
