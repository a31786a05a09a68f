/*
 * Shows a centered toast from any thread. The public toast overloads drop null messages and call
 * doToast directly when already on the main looper; otherwise they post doToast to the main
 * dispatcher. doToast builds the toast against the given context, which defaults to
 * BaseActivity.context and then BaseApplication.app.
 */
package com.zm.common.utils

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.zm.common.BaseActivity
import com.zm.common.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @desc ： toast工具工具类
 */
object ToastUtils {
    /**
     * activity有可能和ApplicationContext混同，toast的内容，toast的时长
     */
    private fun doToast(
        message: String = "",
        duration: Int = Toast.LENGTH_SHORT,
        activity: Context? = BaseActivity.context ?: BaseApplication.app
    ) {
        // With a null context nothing is shown.
        activity?.let {
            val toast = Toast.makeText(it, "", duration)
            toast.setText(message)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

      fun toast(
        message: String? = "",
        duration: Int = Toast.LENGTH_SHORT,
        activity: Context? = BaseActivity.context ?: BaseApplication.app
    ){
        // A null message returns without a toast, while an empty string still shows an empty one.
        message ?: return
        // 判断是否是主线程
        if (Looper.myLooper() == Looper.getMainLooper()){
            doToast(message,duration,activity)
        }else{
            GlobalScope.launch(Dispatchers.Main) {   //将toast切换到主线程执行
                doToast(message,duration,activity)
            }
        }
    }

    fun toast(@StringRes message:Int){
        toast(BaseApplication.app.getString(message))
    }
}
