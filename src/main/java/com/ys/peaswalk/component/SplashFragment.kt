/*
 * Splash screen that decides where the app goes once a user session is in place. With no stored
 * token it first asks the mine service to set up a temporary user; otherwise it waits for the home
 * view model to signal ready. Both paths end in jumpNext, which picks the next route from
 * isHotstartBack and Constants.DYNC_REVIEW_STATE. On a hot-start return it pops itself and either
 * hands the host activity's pending intent to the event bus or pushes the splash ad screen. On a
 * cold start it replaces itself with the main screen or the splash ad.
 */
package com.ys.peaswalk.component

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.HotStartBridge
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import com.ys.peaswalk.R
import com.ys.peaswalk.viewmodule.HomeViewModel
import com.zm.common.BaseApplication
import com.zm.common.BaseFragment
import com.zm.common.livedata.HotStartLiveData
import com.zm.common.router.KueRouter
import com.zm.common.utils.LogUtils
import app.ads.loader.NetworkUtil
import configs.APP_MAIN
import configs.Constants
import configs.TokenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import service.IMineService

@Route(path = "/app/splash")
class SplashFragment : BaseFragment() {
    /**
     * Created lazily and scoped to this fragment, so jumpFragment and the observer removal in
     * onDestroyView use the same instance.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this)
            .get(HomeViewModel::class.java)
    }

    /**
     * Injected by the router from the route arguments. It is true when the splash is shown on a
     * return to the app, and then jumpNext pops back instead of replacing.
     */
    @JvmField
    @Autowired
    public var isHotstartBack = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initView()
    }

    private fun initView() {
        jumpFragment()
    }
    private fun jumpFragment() {
        KueRouter.init("/mine/service")
        NetworkUtil.onEvent("in_all_kaiping")
        // An empty stored token means there is no session yet, so a temporary user is set up
        // first. jumpNext runs whether initUserTemp returns true or false, so a failed setup still
        // leaves the splash.
        if (TokenHelper.getToken(BaseApplication.app).isEmpty()) {
            GlobalScope.launch(Dispatchers.Main) {
                if ((KueRouter.service("/mine/service") as IMineService).initUserTemp()) {
                    // Posting to the main looper defers the navigation to a later message instead
                    // of running it inside the coroutine body.
                    Handler(Looper.getMainLooper()).post {
                        jumpNext()
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        jumpNext()
                    }
                }
            }
        } else {
            // The observer is registered before prepareData is called, so an emission caused by
            // preparation reaches it. Every emission calls jumpNext.
            viewModel.readyLiveData()
                .observe(this, Observer {
                    jumpNext()
                })
            viewModel.prepareData()
        }
    }

    private fun jumpNext() {
        LogUtils.tag("startTrack").i("Constants.DYNC_REVIEW_STATE = ${Constants.DYNC_REVIEW_STATE}")
        // Hot start with the review state true pops and forwards the pending intent. Hot start
        // with it false pops and pushes the splash ad with isHotstartBack true and no animation. A
        // cold start replaces this screen with APP_MAIN when true, or with the splash ad when
        // false.
        if (isHotstartBack) {
            if (Constants.DYNC_REVIEW_STATE) {
                router.back()
                postIntentTask()
            } else {
                router.back()
                router.push("/app/splashAd", mapOf("isHotstartBack" to true), anim = false)
                LogUtils.tag("HotStartTag").d("isnot HW_STATE")
            }
        } else {
            if (Constants.DYNC_REVIEW_STATE){
                router.replace(APP_MAIN)
            }else{
                router.replace("/app/splashAd")
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume, so each visible period is timed for analytics.
        MobclickAgent.onPageEnd("SplashFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("SplashFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer was registered with the fragment itself as owner, not the view lifecycle,
        // so it is removed explicitly when the view goes.
        viewModel.readyLiveData().removeObservers(this)
    }

    /**
     * 热启动返回时，从宿主Activity取出待处理的Intent并通过事件总线分发
     */
    private fun postIntentTask() {
        // Returns quietly when the fragment is detached. Only hosts implementing HotStartBridge
        // can hold a pending intent.
        if (null == activity) return
        if (activity is HotStartBridge) {
            // Signals the hot start before the intent is taken out, whether or not one is present.
            HotStartLiveData.postValue(true)
            val intent = (activity as HotStartBridge).consumeIntentTask()
            LogUtils.tag("startTrack")
                .i("SplashFragment postIntentTask intent=${(null == intent)}")
            if (intent != null) {
                // Forwarded on the PUSHGO channel only when consumeIntentTask returned an intent.
                LiveEventBus.get<Intent>("PUSHGO").post(intent)
            }
        }
    }
}
