/*
 * Runs the launch screen. It shows the user-agreement dialog, reports device info, shows a delayed
 * loading indicator, and then opens MainActivity with a main route chosen by the review flag. The
 * dialog listener stores the agree or disagree choice in shared preferences and opens the policy
 * pages through ARouter. The first click on each policy link also sends a device report. The
 * save-state and stop callbacks each reset the fragment manager's saved-state mark after the
 * superclass has run.
 */
package com.ys.peaswalk

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManagerHelper
import app.MyApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.android.sdk.oun.component.HLBaseActivity
import com.yl.lib.sentry.hook.PrivacySentry
import com.zm.common.Kue
import com.zm.common.utils.LogUtils
import component.DiscolorationTextView
import configs.APP_MAIN
import configs.Constants
import configs.H5
import configs.getHttp
import configs.getSp
import device.oaid.OaidProvider
import app.report.EventReporter
import app.report.UiReporter
import resource.ResourceHelper
import splash.core.ui.dialog.AgreementDialog
import splash.core.ui.dialog.LoadingIndicator
import splash.core.ui.dialog.callback.AgreementCallback

class SplashActivity : HLBaseActivity() {

    private fun handleIntent(intent: Intent) {
        UiReporter.reportDeviceInfo(this)
    }

    /**
     * Registers the listener before showing the dialog, so every callback is in place once the
     * dialog is visible. clickedScenes belongs to this listener object, so it starts empty each
     * time this method runs.
     */
    private fun setupAgreementDialog() {
        val controller = AgreementDialog.controller
        controller.setListener(object : AgreementCallback() {
            var clickedScenes: MutableList<String> = ArrayList<String>()


            /**
             * 同意
             */
            override fun onAgree() {
                //存储是否同意协议
                val sp = getSp(Kue.kue)
                val editor = sp.edit()
                editor.putBoolean("sp_user_disagree", false)
                editor.apply()
                // Runs after the preference write and before the superclass callback, so the
                // privacy-shown update follows the stored choice.
                PrivacySentry.Privacy.updatePrivacyShow()
                super.onAgree()
            }

            /**
             * 查看隐私政策
             */
            override fun onPrivacyClick() {
                recordClick("c_2")
                ARouter.getInstance().build("/module_mine/secrets")
                    .withString("url", H5.PRIVACE_POLICY).withString(
                        "title",
                        "隐私政策"
                    ).navigation()
            }

            /**
             * 查看用户协议
             */
            override fun onUserAgreementClick() {
                recordClick("c_1")
                ARouter.getInstance().build("/module_mine/secrets").withString("url", H5.USER_AGREEMENT)
                    .withString(
                        "title",
                        "用户协议"
                    ).navigation()
            }

            /**
             * 不同意
             */
            override fun onDisagree(canOpenApp: Boolean) {
                val sp = getSp(Kue.kue)
                val editor = sp.edit()
                editor.putBoolean("sp_user_disagree", true)
                editor.apply()
                super.onDisagree(canOpenApp)
            }

            // Logs every click, but only the first click of each scene is tracked. The list is
            // never empty after the add, so each new scene sets the flag and calls report(). With
            // the two scenes c_1 and c_2, that is at most two reports per listener.
            fun recordClick(scene: String) {
                EventReporter.logRaw("lcf", scene)
                if (!clickedScenes.contains(scene)) {
                    clickedScenes.add(scene)
                    if (clickedScenes.size >= 1) {
                        val sp = getSp(Kue.kue)
                        val editor = sp.edit()
                        editor.putBoolean("is_user_protocol_click", true)
                        editor.apply()
                        report()
                    }
                }
            }
        })

        // The layout and the root view are looked up by name through ResourceHelper rather than by
        // R ids, and the dialog is shown on the found root view.
        val view =
            this.layoutInflater.inflate(
                ResourceHelper.getLayoutId(this.baseContext, "dialog_user_agreement_new"), null
            )

        val rootView =
            view.findViewById<ConstraintLayout>(ResourceHelper.getViewId(this.baseContext, "root_view"))
        val tvPrivateContent = view.findViewById<DiscolorationTextView>(R.id.tv_private_content)
        val content = "欢迎来到" + getString(R.string.app_name) + "！" + getString(R.string.private_content)
        // Colors the two bracketed titles within the welcome text, which is built from the app
        // name and the private_content string.
        tvPrivateContent.applyDiscoloration(content, "《用户协议》", "《隐私政策》", Color.parseColor("#666666"))
        controller.setCancelable(true)
        controller.show(rootView)
    }

    private fun showLoading() {
        val config = LoadingIndicator.Config()
        config.setProgressDrawable(R.drawable.progressbar_splash)
        // The delay is set before show(), so this config's show uses the 500 value.
        LoadingIndicator.setDelay(500)
        LoadingIndicator.show(config)
    }

    override fun jumpToMain() {
        LogUtils.debug("LAUNCHER", "jumpPage是否是审核版" + Constants.DYNC_REVIEW_STATE)
        UiReporter.reportInterchange(!Constants.DYNC_REVIEW_STATE)
        // The review flag picks the main route: true gives the king module, false the video
        // module. reportInterchange receives the opposite of the flag. The route is assigned
        // before MainActivity starts, and finish() takes the splash screen off the back stack.
        APP_MAIN = if (Constants.DYNC_REVIEW_STATE) {
            "/module_king/index"
        } else {
            "/module_video/index"
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Order is dialog setup, then device-info report, then the loading indicator.
     */
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setupAgreementDialog()
        this.handleIntent(this.intent)
        showLoading()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is skipped, so handleIntent only ever gets a non-null one.
        intent?.let {
            this.handleIntent(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.tag("1BaseActivity").i("onSaveInstanceState")
        // Runs after the superclass has saved state, so the not-saved mark is the last change made
        // here. onStop and the two-argument overload do the same.
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    override fun onStop() {
        super.onStop()
        LogUtils.tag("1BaseActivity").i("onStop")
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }

    fun report() {
        // Posts the device's OAID as a non-blocking request (synch = false). The then block is
        // empty, so the response and its outcome change nothing here.
        getHttp(Kue.kue).post {
            this.url = "video/device/report"
            this.synch = false
            this.data = mapOf(
                "oaid" to OaidProvider.getOaid(MyApplication.instance)
            )
            this.then {
                // response is not used
            }
        }

    }


    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        FragmentManagerHelper.noteStateNotSaved(supportFragmentManager)
    }
}
