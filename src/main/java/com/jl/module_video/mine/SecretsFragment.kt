/*
 * Displays a web page in a WebView, with the address and toolbar title taken from route parameters
 * that ARouter injects. The toolbar's navigation button and the back key both leave through
 * router.back. Links the page opens are handled by UrlOverrideWebViewClient. The resume and pause
 * hooks report page start and page end to analytics under this class's simple name.
 */
package com.jl.module_video.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.R
import com.umeng.analytics.MobclickAgent
import com.zm.common.BaseFragment
import com.zm.common.utils.LogUtils
import kotlin.jvm.JvmField

@Route(path = "/qmdr_mine/secret")
class SecretsFragment : BaseFragment() {
    /**
     * Filled in by ARouter from the route's parameters; an empty string remains if none was
     * supplied.
     */
    @Autowired
    @JvmField var url: String = ""
    @Autowired
    @JvmField var title: String = ""

    private fun initView() {
        val nameToolbar = requireView().findViewById<TextView>(R.id.name_toolbar)
        nameToolbar.text = title

        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                router.back()
            }
        })

        LogUtils.tag(SecretsFragment::class.java.simpleName).d("########" + url)
        val contentView = requireView().findViewById<WebView>(R.id.contentView)
        // Setting UrlOverrideWebViewClient means link navigations are loaded in this same WebView
        // rather than handed to another app.
        contentView.loadUrl(url)
        contentView.webViewClient = UrlOverrideWebViewClient()
    }

    /**
     * Returning true consumes the back key, so it pops the route instead of stepping back through
     * the WebView's history.
     */
    override fun onBackPressed(): Boolean {
        router.back()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_secrets, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {

    }

    override fun onPause() {
        super.onPause()
        // This matches the onPageStart call in onResume by using the same page name.
        MobclickAgent.onPageEnd(SecretsFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(SecretsFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


}
