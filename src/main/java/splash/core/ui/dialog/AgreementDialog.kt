package splash.core.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import component.DiscolorationTextView
import resource.ResourceHelper
import splash.core.ui.dialog.callback.AgreementCallback

/**
 * The user agreement and privacy policy dialog of the launch screen. Its view (layout
 * dialog_user_agreement_new) holds the text tv_private_content, whose two titles open the user agreement
 * and the privacy policy, and the buttons btn_agree and btn_disagree.
 */
class AgreementDialog private constructor() {
    companion object {
        /**
         * One shared instance; AgreementCallback closes the dialog through it.
         */
        val controller = AgreementDialog()
    }

    private var listener: AgreementCallback? = null
    private var cancelable = false
    private var dialog: Dialog? = null

    /** Told whether the app goes on (true) or closes (false) once the dialog is answered. */
    var onClosed: ((Boolean) -> Unit)? = null

    fun setListener(listener: AgreementCallback) {
        this.listener = listener
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun show(view: View) {
        val context = view.context
        (view.parent as? ViewGroup)?.removeView(view)
        // Only the text is looked up with ?., so btn_agree and btn_disagree must be in the view.
        view.findViewById<DiscolorationTextView>(ResourceHelper.getViewId(context, "tv_private_content"))
            ?.onKeyClick = { key -> if (key == 0) listener?.onUserAgreementClick() else listener?.onPrivacyClick() }
        view.findViewById<View>(ResourceHelper.getViewId(context, "btn_agree"))
            .setOnClickListener { listener?.onAgree() }
        // With the default callback, disagreeing closes the dialog with open false.
        view.findViewById<View>(ResourceHelper.getViewId(context, "btn_disagree"))
            .setOnClickListener { listener?.onDisagree(false) }
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The view comes without its layout's size; the dialog takes 85% of the screen's width.
            setContentView(view, ViewGroup.LayoutParams((context.resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            // With cancelable false, neither Back nor a tap outside dismisses the dialog.
            setCancelable(cancelable)
            show()
        }
    }

    /** Closes the dialog; the app goes on when [open]. */
    fun close(open: Boolean) {
        dialog?.dismiss()
        // Cleared, so a second close dismisses nothing but still calls onClosed.
        dialog = null
        onClosed?.invoke(open)
    }
}
