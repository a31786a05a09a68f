/*
 * A centered dialog at 90% of the screen width that lets the user copy a fixed contact number to
 * the clipboard. The copy text and the copy2 row have identical click handlers. Each builds a
 * plain-text ClipData labelled with the package name, writes it through PrivacyProxyCall, then
 * shows a short toast. The close image dismisses the dialog.
 */
package com.jl.module_video.component

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jl.module_video.R
import com.ys.peaswalk.privacy.PrivacyProxyCall
import com.zm.common.BaseActivity
import com.zm.common.utils.ScreenUtils
import configs.Constants

class ContactUsDialog(var fragment: Fragment, context: Activity) : Dialog(context) {

    private fun initView() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        val attributes = window?.attributes
        attributes?.width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes

        findViewById<TextView>(R.id.copy).apply {
            setOnClickListener {
                // The clipboard service comes from BaseActivity.activity rather than from this
                // dialog's own context.
                val clipboard =
                    BaseActivity.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val textCd =
                    ClipData.newPlainText(Constants.PACKAGE_NAME, "021-55550100")
                // The clip is written through PrivacyProxyCall.Proxy instead of calling
                // setPrimaryClip on the ClipboardManager directly.
                PrivacyProxyCall.Proxy.setPrimaryClip(clipboard, textCd)
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the button is tapped.
                Toast.makeText(fragment.requireContext(), "复制成功", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<RelativeLayout>(R.id.copy2).apply {


            // Same copy-and-toast behaviour as the copy button, so any change to the copied text
            // has to be made in both handlers.
            setOnClickListener {
                val clipboard =
                    BaseActivity.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val textCd =
                    ClipData.newPlainText(Constants.PACKAGE_NAME, "021-55550100")
                PrivacyProxyCall.Proxy.setPrimaryClip(clipboard, textCd)
                Toast.makeText(fragment.requireContext(), "复制成功", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_contact)
        initView()
    }
}
