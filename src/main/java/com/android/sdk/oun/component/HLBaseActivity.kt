package com.android.sdk.oun.component

import android.os.Bundle
import com.zm.common.BaseActivity
import com.zm.common.Kue
import configs.getSp
import splash.core.ui.dialog.AgreementDialog

/**
 * The launch activity's base: it builds the screen in [onCreateNew], and goes on to the app with
 * [jumpToMain] once the user has agreed, now or at an earlier start (a refusal that can't open the app closes it).
 */
abstract class HLBaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before onCreateNew and the stored-agreement check, so an immediate close already
        // reaches jumpToMain. A missing key reads true, so the first start asks.
        AgreementDialog.controller.onClosed = { open -> if (open) jumpToMain() else finish() }
        onCreateNew(savedInstanceState)
        // An agreement given at an earlier start (sp_user_disagree stored false) is not asked for again.
        if (!getSp(Kue.kue).getBoolean("sp_user_disagree", true)) AgreementDialog.controller.close(true)
    }

    abstract fun onCreateNew(savedInstanceState: Bundle?)

    abstract fun jumpToMain()
}
