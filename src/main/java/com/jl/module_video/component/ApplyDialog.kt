/*
 * A centered acknowledgement dialog. onCreate inflates dialog_apply, then initView gives the
 * window a transparent background, 90% of the screen width and wrapped height. Its only action is
 * btn_i_know, which dismisses it.
 */
package com.jl.module_video.component

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jl.module_video.R
import com.zm.common.utils.ScreenUtils

class ApplyDialog(var fragment: Fragment, context: Activity) : Dialog(context) {

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     */
    private fun initView() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.btn_i_know).setOnClickListener {
            dismiss()
        }
        val attributes = window?.attributes
        // The width is truncated to an int; for example, a 1080 px screen gives 972 px.
        attributes?.width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        findViewById<TextView>(R.id.btn_i_know).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_apply)
        initView()
    }
}
