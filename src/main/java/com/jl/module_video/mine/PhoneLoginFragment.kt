/*
 * Runs the phone login or phone binding screen: it sends a verification code with a 60-second
 * resend countdown, checks the input, and sends the login request through an activity-scoped
 * UserInfoViewModel. Its observer acts on the result. On success it either opens the main screen
 * or fetches VIP data. The VIP data is stored in Constants and MainFragment, then the screen goes
 * back and may post a refresh flag. All views, listeners and observers are wired in initView,
 * which runs from onFragmentFirstVisible and not from onCreateView. Two clickable spans in the
 * agreement text open the H5 agreement pages.
 */
package com.jl.module_video.mine

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.R
import com.jl.module_video.mine.viewmodule.PayViewModel
import com.jl.module_video.mine.viewmodule.UserInfoViewModel
import com.jl.video.ui.MainFragment
import com.umeng.analytics.MobclickAgent
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment

import configs.APP_MAIN
import configs.Constants
import configs.H5

import app.ui.refresh.state.LoadingStateLiveData
import app.ui.refresh.state.RefreshViewModel
import app.report.EventReporter

import kotlinx.android.synthetic.main.fragment_phone_login.*

@Route(path = "/qmdr_mine/phonelogin")
class PhoneLoginFragment : BaseFragment(), View.OnClickListener {

    /**
     * 出现位置 1:登录后跳转首页
     */
    @Autowired
    @JvmField
    var formTask: Int = 0

    /**
     * 来源 1:登录后强刷vip页面
     */
    @Autowired
    @JvmField
    var source: Int = 0

    // A new timer is created on each valid send-code tap. It is cancelled in onDestroyView so its
    // callbacks stop touching the button after the view is gone.
    private var countDownTimer: CountDownTimer? = null
    // Scoped to BaseActivity.activity rather than this fragment, so a refreshFlag posted here
    // reaches other screens that get RefreshViewModel from the same owner.
    private val vipViewModel: RefreshViewModel by lazy {
        ViewModelProvider(BaseActivity.activity).get(RefreshViewModel::class.java)
    }
    private val activityUserViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(BaseActivity.activity).get(UserInfoViewModel::class.java)
    }
    // A second UserInfoViewModel, separate from activityUserViewModel because it is
    // fragment-scoped. Only its getBaseEntity result is observed here, and no request in this file
    // goes through it.
    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(this).get(UserInfoViewModel::class.java)
    }
    private val payViewModel: PayViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }

    private fun initView() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("阅读并同意《用户协议》和《隐私政策》")
        val agreementSpan =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // The indices depend on the exact text above. In it, 《 sits at index 5 and 》 at index 10,
        // so 5 to 11 (end exclusive) covers 《用户协议》 and 12 to 18 covers 《隐私政策》. Changing the text
        // means recounting these.
        spannableStringBuilder.setSpan(agreementSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Position 0 opens the user agreement. The span at 12 to 18 uses 1, which opens the
        // privacy policy.
        spannableStringBuilder.setSpan(AgreementSpan(0), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(
            agreementSpan, 12, 18,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(AgreementSpan(1), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_agreement_desc.text = spannableStringBuilder
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tv_agreement_desc.movementMethod = LinkMovementMethod.getInstance()
        text_title.text = if (Constants.IS_TOURIST) "手机登录" else "绑定手机"
        // This LiveData belongs to the activity-scoped view model, so it can hold a result
        // produced while this screen was not in front. Values arriving while the fragment is not
        // RESUMED are ignored.
        activityUserViewModel.getUserInfoBus().observe(this, Observer { res ->
            if (this@PhoneLoginFragment.lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@Observer
            }
            progressbar_loading.visibility = View.GONE
            if (res.errorCode == 0) {
                Log.e("---------->","-------->登录成功")
                // A result with errorCode 0 but an empty user_name only hides the loading bar and
                // does nothing more.
                if (!TextUtils.isEmpty(res.user_name)) {
                    // formTask 1 means the main screen is the target after login; any other value
                    // goes through the VIP lookup and then back().
                    if (formTask == 1) {//首页
                        router.forward(APP_MAIN)
                    } else {
                        //查询VIP信息
                        payViewModel.fetchUserVip()
                        // The observer of an earlier login result is removed first, so only one
                        // runs back() when VIP data arrives.
                        payViewModel.userVip.removeObservers(this)
                        payViewModel.userVip.observe(this, Observer {
                            if (null != it) {
                                // The server flag is an int, and only 1 counts as VIP. The
                                // expiration time is stored as given.
                                Constants.isVip = it.isVip == 1
                                Constants.vipTime = it.vipExpirationTime
                                if (Constants.isVip) {
                                    MainFragment.updateVipState(true)
                                    EventReporter.logPy("r", "3", "1")
                                } else {
                                    MainFragment.updateVipState(false)
                                    EventReporter.logPy("r", "3", "0")
                                }

                                // The refresh flag is posted after leaving this page. postValue
                                // delivers it asynchronously on the main thread to observers of
                                // the activity-scoped RefreshViewModel.
                                router.back()
                                if (source == 1) {//强刷vip页面
                                    Log.e("---------->","-------->强刷vip页面")
                                    vipViewModel.refreshFlag.postValue(true)
                                }
                            }
                        })
                    }
                }
            } else {
                if (!TextUtils.isEmpty(res.errorMessage)) {
                    // Only while this page is the current route is the error logged and then
                    // cleared in place. With errorMessage set to "", a redelivery of the same
                    // object fails the isEmpty check and is not handled again.
                    if (router.currentLocation == "/qmdr_mine/phonelogin" && res.errorMessage!!.isNullOrEmpty().not()) {
                        Log.d("LoginError", res.errorMessage!!)
                        res.errorCode = -1
                        res.errorMessage = ""
                    }
                    progressbar_loading.visibility = View.GONE
                }
            }
        })

        userInfoViewModel.getBaseEntity().observe(this, Observer {
            // True only when a non-null entity carries a non-empty message. The same
            // clear-in-place trick sets errorCode to -1, so the success check below cannot fire
            // for an entity that carried a message.
            if (!it?.errorMessage.isNullOrEmpty() ?: false) {
                if (router.currentLocation == "/qmdr_mine/phonelogin") {
                    toast(it?.errorMessage ?: "")
                    it.errorCode = -1
                    it.errorMessage = ""
                }
                progressbar_loading.visibility = View.GONE
            }
            // An entity with errorCode 0 and no message opens the main screen.
            if (it?.errorCode == 0) {
                router.forward(APP_MAIN)
            }
        })
        toolbar?.setNavigationOnClickListener {
            router.back()
        }
        button_login.setOnClickListener(this)
        button_send_code.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            if (it.id == R.id.button_send_code) {
                // The phone number must be exactly 11 characters. A 10- or 12-character input only
                // shows the error toast, and no code is sent.
                if (et_input_phone.text.toString().length != 11) {
                    toast(getString(R.string.phone_number_error))
                    return
                }
                activityUserViewModel.sendCode(et_input_phone.text.toString())
                // The timer runs for 60 s with 1 s ticks. onTick shows whole seconds by integer
                // division, so 45300 ms left shows 重发(45). The button stays unclickable until
                // onFinish.
                countDownTimer = object : CountDownTimer(60000, 1000) {
                    override fun onFinish() {
                        // The restored style depends on the DYNC_REVIEW_STATE flag. Both branches
                        // end with the send-code text and a clickable button.
                        if (Constants.DYNC_REVIEW_STATE) {
                            button_send_code.setTextColor(
                                this@PhoneLoginFragment.resources.getColor(
                                    R.color.hw_color
                                )
                            )
                            button_send_code.setBackgroundResource(R.drawable.bg_walk_button_volite)
                        } else {
                            button_send_code?.setTextColor(
                                this@PhoneLoginFragment.resources.getColor(
                                    R.color.colorPrimary
                                )
                            )
                            button_send_code?.setBackgroundResource(R.drawable.bg_send_code)
                        }
                        button_send_code?.setText(R.string.send_safe_code)
                        button_send_code?.isClickable = true
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        button_send_code?.text = "重发(" + (millisUntilFinished / 1000) + ")"
                        button_send_code?.isClickable = false
                    }
                }
                // The greyed style is applied at once, before the first tick arrives.
                button_send_code.setTextColor(resources.getColor(R.color.c_9B9B9B))
                button_send_code.setBackgroundResource(R.drawable.bg_send_code_click)
                countDownTimer?.start()
            } else if (it.id == R.id.button_login) {
                // The checks run in order: agreement checkbox, then an 11-character phone, then a
                // code of at least 4 characters. Each failure shows a toast and exits, because
                // nothing follows the let block.
                if (!checkbox.isChecked) {
                    toast("请阅读并同意协议")
                    return@let
                }
                if (et_input_phone.text.toString().length != 11) {
                    toast(getString(R.string.phone_number_error))
                    return@let
                }
                if (et_input_safe.text.toString().length < 4) {
                    toast(getString(R.string.safe_code_error))
                    return
                }
                // The login request is sent only in tourist mode, and the loading bar shows only
                // while it runs. It is hidden again by LoadingStateLiveData or a result.
                if (Constants.IS_TOURIST) {
                    activityUserViewModel.phoneLogin(
                        et_input_phone.text.toString(),
                        et_input_safe.text.toString()
                    )
                    progressbar_loading.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_phone_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the timer here stops pending onTick and onFinish calls from running against
        // destroyed views.
        countDownTimer?.cancel()
        closeSoftInput()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The observers registered here and in initView use the fragment's own lifecycle, so they
        // are dropped when the fragment is destroyed.
        initView()
        // Any emission hides the loading bar, whatever its value. This covers request failures
        // that never reach the result observers.
        LoadingStateLiveData.observe(this, Observer {
            progressbar_loading.visibility = View.GONE
        })
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume, so Umeng records the time this page is in the
        // foreground under the class's simple name.
        MobclickAgent.onPageEnd(PhoneLoginFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(PhoneLoginFragment::class.java.simpleName)
    }

    // Position 0 routes to the user agreement page. Any other value routes to the privacy policy.
    inner class AgreementSpan(var position: Int) : ClickableSpan() {

        override fun onClick(widget: View) {
            if (position == 0) {
                router.push("/qmdr_mine/secret", mapOf("url" to H5.USER_AGREEMENT))
            } else {
                router.push("/qmdr_mine/secret", mapOf("url" to H5.PRIVACE_POLICY))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // This overrides the default link color with colorPrimary and removes the underline,
            // so both clickable ranges are drawn in colorPrimary.
            ds.color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            ds.isUnderlineText = false
        }
    }
}
