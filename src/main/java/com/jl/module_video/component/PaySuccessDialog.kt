/*
 * A payment success dialog that shows the amount paid and the VIP expiry time. Callers fill money
 * and time through setData or setWXData, which read from two different model types, before show().
 * onCreate copies these values into the text views once, so later setter calls do not update a
 * dialog that has already been created.
 */
package com.jl.module_video.component

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.data.model.VipInfo2
import app.data.model.WxVipInfo
import com.jl.module_video.R
import com.zm.common.utils.ScreenUtils

class PaySuccessDialog(context: Activity) : Dialog(context) {
    var money = ""
    var time = ""

    private fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            this.dismiss()
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window?.attributes
        // Narrower than the other dialogs in this package: 80% of the screen width, so a 1080 px
        // screen gives 864 px.
        attributes?.width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        findViewById<TextView>(R.id.money_txt).text = money
        // The expiry time is appended after a fixed label. If time was never set, only the label
        // is shown.
        findViewById<TextView>(R.id.tv_validate_desc).text = "VIP会员有效期至：$time"
        findViewById<TextView>(R.id.to_make).setOnClickListener {
            this.dismiss()
        }
    }

    fun setData(info: VipInfo2) {
        money = info.realPrice
        time = info.expireTime
    }

    fun setWXData(info: WxVipInfo) {
        money = info.realPrice
        time = info.vipExpirationTime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_success)
        initView()
    }
}
