/*
 * Collects user feedback and posts it to the server. Listeners are bound once in
 * onFragmentFirstVisible. The copy icon puts a fixed contact string on the clipboard, and the
 * radio group keeps the chosen category in a local that the submit handler captures. Submit
 * validates content and phone, then sends a POST to video/feedback/add. On error code 0 it thanks
 * the user and navigates back; any other code shows the server's message as a toast.
 */
package com.jl.module_video.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.jl.module_video.R
import com.ys.peaswalk.privacy.PrivacyProxyCall
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.utils.StringUtils
import com.zm.common.utils.ToastUtils
import configs.Constants
import configs.getErrorCode
import configs.getErrorMessage
import configs.getHttp

@Route(path = "/qmdr_mine/contact")
class ContactFragment: BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact, container, false)
    }
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            router.back()
        }
        requireView().findViewById<ImageView>(R.id.copy).setOnClickListener {
            val cmb: ClipboardManager = BaseActivity.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Constants.PACKAGE_NAME serves as the clip's label, and the fixed contact string is
            // the clip text.
            PrivacyProxyCall.Proxy.setPrimaryClip(cmb, ClipData.newPlainText(Constants.PACKAGE_NAME, "10000000@qq.example"))
            toast("复制QQ号成功")
        }
        // Starts as rd1's text, so a submit before any change still sends a category. The listener
        // below overwrites it, and rd3's text covers any checked id other than rd1 or rd2.
        var category = requireView().findViewById<RadioButton>(R.id.rd1).text.toString()
        requireView().findViewById<RadioGroup>(R.id.group).setOnCheckedChangeListener { _, checkedId ->
            if(checkedId == R.id.rd1) category = requireView().findViewById<RadioButton>(R.id.rd1).text.toString()
            else if(checkedId == R.id.rd2) category = requireView().findViewById<RadioButton>(R.id.rd2).text.toString()
            else category = requireView().findViewById<RadioButton>(R.id.rd3).text.toString()
        }
        requireView().findViewById<TextView>(R.id.submit).setOnClickListener {
            // Checks run in order and each one stops at the first failure with a toast: empty
            // content, then empty phone, then a phone that StringUtils.isMobile rejects.
            if(StringUtils.isEmpty(requireView().findViewById<EditText>(R.id.content).text)) {
                ToastUtils.toast("内容不能为空")
                return@setOnClickListener
            }
            if(StringUtils.isEmpty(requireView().findViewById<EditText>(R.id.phone).text)) {
                ToastUtils.toast("手机号不能为空")
                return@setOnClickListener
            }
            if(!StringUtils.isMobile(requireView().findViewById<EditText>(R.id.phone).text.toString())) {
                ToastUtils.toast("请检查您的手机号是否填写正确")
                return@setOnClickListener
            }

            getHttp(Kue.kue).post {
                url = "video/feedback/add"
                // The field values are read when the request is built, so the request carries what
                // the boxes hold at the moment of the click.
                data = mapOf(
                        "category" to category,
                        "content" to requireView().findViewById<EditText>(R.id.content).text.toString(),
                        "mobile" to requireView().findViewById<EditText>(R.id.phone).text.toString()
                )
                synch = false
                then {
                    // Exceptions from getErrorCode, getErrorMessage or the navigation are caught
                    // and only printed, so in that case the user sees no toast.
                    try {
                        val errorCode = getErrorCode(it)
                        if (errorCode == 0) {
                            ToastUtils.toast("感谢您的反馈，我们会在48小时内给您回复，请耐心等待~")
                            router.back()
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

}
