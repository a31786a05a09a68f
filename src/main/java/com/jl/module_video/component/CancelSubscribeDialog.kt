/*
 * A confirmation dialog for cancelling a VIP subscription. Callers set it up through
 * setSubscribeStatus, setId and setSource before show(), because onCreate reads those fields once
 * while it builds the view. When subscribed, it shows a two-button row whose btn_sure asks
 * PayViewModel to cancel the given payment sign. Otherwise it shows a single btn_i_know that only
 * closes it. The cancel result is logged with the source, and then the dialog dismisses itself.
 */
package com.jl.module_video.component

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.report.EventReporter
import com.jl.module_video.R
import com.jl.module_video.mine.viewmodule.PayViewModel
import com.zm.common.utils.ScreenUtils

class CancelSubscribeDialog(var fragment: Fragment, context: Activity) : Dialog(context) {
    var isSubscribe = false
    var paymentSignId = 0
    var mSource = 0
    /**
     * Lazy, so the ViewModel is fetched on first use in initView. Because it comes from the
     * fragment's store, it is the same PayViewModel instance that other code in that fragment
     * gets.
     */
    private val viewModel: PayViewModel by lazy {
        ViewModelProvider(fragment).get(PayViewModel::class.java)
    }


    private fun initView() {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.btn_i_know).setOnClickListener {
            dismiss()
        }
        // The title, description and button row all depend on isSubscribe, so setSubscribeStatus
        // has to be called before the dialog is first shown.
        findViewById<TextView>(R.id.tv_title).text = if (isSubscribe) "取消订阅" else "当前没有订阅"
        findViewById<TextView>(R.id.tv_desc).text =
            if (isSubscribe) "尊敬的用户，确认取消VIP订阅服务吗？取消后不再自动续费。" else "尊敬的用户，您目前未订阅VIP会员，无需取消订阅。"
        findViewById<LinearLayout>(R.id.ll_two_btn).visibility = if (isSubscribe) View.VISIBLE else View.GONE
        val attributes = window?.attributes
        attributes?.width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        // Exactly one button set is shown: the single acknowledgement button when not subscribed,
        // and the two-button row when subscribed.
        if (isSubscribe) {
            findViewById<TextView>(R.id.btn_i_know).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_two_btn).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.btn_i_know).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_two_btn).visibility = View.GONE
        }
        findViewById<TextView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        viewModel.run {
            // The fragment is the lifecycle owner of this observer. A true result logs cc_s and a
            // false result logs cc_f, both tagged with mSource, and the dialog closes either way.
            cancelVipResult.observe(fragment) { b ->
                if (b)
                EventReporter.logMi("cc_s",mSource.toString())
                else
                EventReporter.logMi("cc_f",mSource.toString())

                dismiss()

            }

        }




        // Sends the current paymentSignId. The outcome comes back through the cancelVipResult
        // observer above, not from this call.
        findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            viewModel.cancelVip(paymentSignId)
        }
    }

    fun setId(paymentSignId: Int) {
        this.paymentSignId = paymentSignId
    }

    fun setSubscribeStatus(status: Boolean) {
        isSubscribe = status
    }

    fun setSource(source: Int) {
        mSource = source
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_subscribe)
        initView()
    }
}
