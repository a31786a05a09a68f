/*
 * Shows a refund request form for one order and submits it to the server. The route arguments fill
 * the order number, amount and order id, and the amount and order number are shown as plain text.
 * Once the fragment first becomes visible, the toolbar, the reason radio group and the submit
 * button are wired up. A radio group listener and the submit handler share one local reason value.
 * Submitting checks the name and phone inputs, reports an event, and posts the refund request. A
 * success result shows a dialog that closes the page when it is dismissed.
 */
package com.jl.module_video.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.R
import com.jl.module_video.component.ApplyDialog
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.utils.StringUtils
import com.zm.common.utils.ToastUtils

import configs.Constants
import configs.getErrorCode
import configs.getErrorMessage
import configs.getHttp

import app.report.EventReporter

import device.oaid.OaidProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/qmdr_mine/refund")
class RefundFragment : BaseFragment(){
    /**
     * Injected from the "order" route argument; an absent argument leaves it empty.
     */
    @Autowired(name = "order")
    @JvmField
    var orderNo = ""

    @Autowired
    @JvmField
    var money = ""

    /**
     * Stays -1 when no "orderId" argument is given, and is sent as "order_id" unchanged, so -1
     * reaches the server as is.
     */
    @Autowired
    @JvmField
    var orderId = -1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_refund, container, false)
    }

    /**
     * Every view lookup goes through requireView(), so this and the click handlers assume the view
     * from onCreateView still exists.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            router.back()
        }
        val orderTxt = requireView().findViewById<TextView>(R.id.order_txt)
        orderTxt.text = orderNo

        val moneyTxt = requireView().findViewById<TextView>(R.id.money_txt)
        moneyTxt.text = money

        // The reason starts as the first option's text, so a submit without touching the group
        // sends the first option.
        var reason = requireView().findViewById<RadioButton>(R.id.rd1).text.toString()
        // Any checked id other than rd1 or rd2 falls to rd3's text, including a cleared selection.
        requireView().findViewById<RadioGroup>(R.id.group).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId==R.id.rd1){
                reason = requireView().findViewById<RadioButton>(R.id.rd1).text.toString()
            }else if (checkedId==R.id.rd2){
                reason = requireView().findViewById<RadioButton>(R.id.rd2).text.toString()
            }else {
                reason = requireView().findViewById<RadioButton>(R.id.rd3).text.toString()
            }
        }

        // The checks run in order and each failure shows a toast and returns, so an empty name is
        // reported before anything about the phone.
        requireView().findViewById<TextView>(R.id.submit).setOnClickListener {
            if (StringUtils.isEmpty(requireView().findViewById<EditText>(R.id.name).text)){
                ToastUtils.toast("请输入您的称呼")
                return@setOnClickListener
            }

            if (StringUtils.isEmpty(requireView().findViewById<EditText>(R.id.phone).text)){
                ToastUtils.toast("请输入您的手机号")
                return@setOnClickListener
            }

            if (!StringUtils.isMobile(requireView().findViewById<EditText>(R.id.phone).text.toString())){
                ToastUtils.toast("请检查您的手机号是否填写正确")
                return@setOnClickListener
            }

            // The event is logged once all checks pass, before the request is sent, so it is
            // recorded even when the request fails.
            EventReporter.logTk("tk_c")

             getHttp(Kue.kue).post {
                 url = "common/order/apply_refund"
                 data = mapOf("udi" to Constants.UDI,
                     "oaid" to OaidProvider.getOaid(context),
                     "order_id" to orderId,
                     "mobile" to requireView().findViewById<EditText>(R.id.phone).text.toString(),
                     "user_name" to requireView().findViewById<EditText>(R.id.name).text.toString(),
                     "refund_reason" to reason,
                     "suggestion" to requireView().findViewById<EditText>(R.id.content).text.toString())

                 synch = false

                 then {
                     try {
                         // Only an error code of 0 takes the success path; any other code shows
                         // the server's message as a toast.
                         if (getErrorCode(it)==0) {
                             // Show the confirmation dialog on the main thread, leave the page when it closes
                             CoroutineScope(Dispatchers.Main).launch {
                                 ApplyDialog(this@RefundFragment,requireActivity()).apply {
                                     show()
                                     setOnDismissListener {
                                         router.back()
                                     }
                                 }
                             }
                         } else {
                             ToastUtils.toast(getErrorMessage(it))
                         }
                     } catch (e: Exception) {
                         e.printStackTrace()

                     }
                 }
             }



        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
