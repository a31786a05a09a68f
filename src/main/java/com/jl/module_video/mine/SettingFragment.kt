/*
 * Shows a settings screen reached by route path: once it first becomes visible, it asks the shared
 * user view model to refresh and load the user, then wires each row to a router destination and
 * fills in the app version. The account row is filled from the online user read from the local
 * database off the main thread. That fill runs again on every IntegerLiveData emission. Repeated
 * taps on the version text are counted in one field that persists across taps.
 */
package com.jl.module_video.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.events.IntegerLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.BuildConfig
import com.jl.module_video.R
import com.jl.module_video.mine.viewmodule.UserInfoViewModel
import com.jl.video.repository.UserDatabaseHelper
import com.ys.peaswalk.privacy.PrivacyProxyCall
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import configs.Constants
import configs.H5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/qmdr_mine/setting")
class SettingFragment : BaseFragment() {
    /**
     * Counts taps on the version text and is reset to 0 once it reaches 21, so each reveal needs
     * another 21 taps.
     */
    private var clickCount: Int = 0

    private fun updateUserUI() {
        // Runs the database query on the IO dispatcher, then resumes on Main so the views can be
        // updated.
        GlobalScope.launch(Dispatchers.Main) {
            val userInfo = withContext(Dispatchers.IO) {
                UserDatabaseHelper.getInstance().userDatabase.userInfoDao().getOnlineUser()
            }
            // Leaves the views unchanged when there is no online user or the host activity is gone
            // or finishing.
            if (userInfo == null || activity == null || activity!!.isFinishing) {
                return@launch
            }
            val accountTxt = requireView().findViewById<TextView>(R.id.account)
            val logoutTxt = requireView().findViewById<TextView>(R.id.btn_logout)

            // A tourist sees a login prompt and no logout button, whatever the stored user holds.
            if (Constants.IS_TOURIST) {
                accountTxt.text = "请登录"
                logoutTxt.visibility = View.GONE
            } else {
                val phone = userInfo.bingPhone
                // A null or empty phone leaves the account text and logout visibility as they
                // were; otherwise 13812345678 becomes 138****5678 (indices 3 to 6 replaced), and a
                // number shorter than 7 characters is shown whole.
                if (!phone.isNullOrEmpty()) {
                    // Mask the middle digits of the bound phone number
                    accountTxt.text = if (phone.length < 7) phone else phone.replaceRange(3, 7, "****")
                    logoutTxt.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Scoped to BaseActivity.activity rather than this fragment, so other screens of that activity
     * share the instance; it is created on first access in onFragmentFirstVisible.
     */
    private val viewModel: UserInfoViewModel by lazy {
        ViewModelProvider(BaseActivity.activity).get(UserInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    /**
     * initView looks views up with requireView, so it depends on the layout inflated in
     * onCreateView.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        viewModel.refresh()
        viewModel.initUser()
        initView()
    }

    private fun initView() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { router.back() }

        requireView().findViewById<TextView>(R.id.btn_user_agreement).setOnClickListener {
            // Both agreement rows open the same page route and differ only in the url and title
            // passed.
            router.push(
                "/qmdr_mine/secret",
                mapOf(
                    Pair("url", H5.USER_AGREEMENT),
                    Pair("title", "用户协议")
                )
            )
        }

        requireView().findViewById<TextView>(R.id.btn_privacy_policy).setOnClickListener {
            router.push(
                "/qmdr_mine/secret",
                mapOf(
                    Pair("url", H5.PRIVACE_POLICY),
                    Pair("title", "隐私政策")
                )
            )
        }

        requireView().findViewById<TextView>(R.id.btn_deregister_account)
            .setOnClickListener { router.push("/qmdr_mine/logoff") }
        requireView().findViewById<TextView>(R.id.btn_contact_qq)
            .setOnClickListener { router.push("/qmdr_mine/contact") }
        val versionView = requireView().findViewById<TextView>(R.id.tv_app_version)
        versionView.text = Constants.VERSION
        // Tapping the version 21 times shows the device ids and copies them to the clipboard
        versionView.setOnClickListener {
            clickCount++
            if (clickCount >= 21) {
                // Builds the qid, udi and uid values plus three build version fields; the text is
                // shown as a long toast and copied as plain text labelled with the package name.
                val txt =
                    "qid:${Constants.QID}\nudi:${Constants.UDI}\nuid:${Constants.UID}\na:${BuildConfig.AD_VERSION}\nr:${BuildConfig.REPORT_VERSION}\nl:${BuildConfig.LAUNCH_VERSION}"
                toast(txt, Toast.LENGTH_LONG)
                PrivacyProxyCall.Proxy.setPrimaryClip(
                    BaseActivity.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager,
                    ClipData.newPlainText(Constants.PACKAGE_NAME, txt)
                )
                clickCount = 0
            }
        }

        // Fills the account row once now; the observer below refreshes it on later emissions.
        updateUserUI()

        requireView().findViewById<RelativeLayout>(R.id.account_layout).setOnClickListener {
            // Only tourists are sent to phone login; taps from logged-in users do nothing.
            if (Constants.IS_TOURIST) {
                router.push("/qmdr_mine/phonelogin")
            }
        }

        IntegerLiveData.observe(this, Observer<Int> { updateUserUI() })
        requireView().findViewById<TextView>(R.id.btn_logout).setOnClickListener {
            viewModel.logOut()
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
