package splash.core.ui.dialog.callback

import splash.core.ui.dialog.AgreementDialog

/**
 * What the agreement dialog reports. Agreeing closes the dialog and lets the app go on; disagreeing
 * closes it and goes on only when the app can open without the agreement, else closes the app.
 */
open class AgreementCallback {
    open fun onAgree() {
        AgreementDialog.controller.close(true)
    }

    /**
     * The dialog passes false, so by default disagreeing closes the app.
     */
    open fun onDisagree(canOpenApp: Boolean) {
        AgreementDialog.controller.close(canOpenApp)
    }

    open fun onPrivacyClick() {}

    open fun onUserAgreementClick() {}
}
