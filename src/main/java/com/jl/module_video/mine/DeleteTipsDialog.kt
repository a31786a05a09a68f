/*
 * Shows a full-screen, background-less tip dialog with one button that closes it; its message
 * comes from the public tips field. Callers create it with newInstance, set tips, then call show.
 * Tips must be set before onViewCreated, because that is the only place the text is copied into
 * the view. Dismissing resets tips to empty. Each lifecycle callback logs its name, and show falls
 * back to a commit that tolerates state loss when the normal show throws IllegalStateException.
 */
package com.jl.module_video.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jl.module_video.R
import com.zm.common.utils.LogUtils

class DeleteTipsDialog: DialogFragment()  {

    private val logTag = "ShoesTipsDialog"


    companion object {
        fun newInstance():DeleteTipsDialog{
            return DeleteTipsDialog()
        }
    }

    /**
     * Read once in onViewCreated, so changing it after the view is built does not update the shown
     * text.
     */
    var tips: String = ""



    /**
     * Clears tips before dismissing, so a reused instance shows empty text unless tips is set
     * again.
     */
    override fun dismissAllowingStateLoss() {
        tips = ""
        super.dismissAllowingStateLoss()
        LogUtils.tag(logTag).d("dismissAllowingStateLoss")
    }

    override fun getTheme(): Int {
        return R.style.NoBackGroundDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.tag(logTag).d("onActivityCreated")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.tag(logTag).d("onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.tag(logTag).d("onCreate")
        // The theme matches getTheme.
        setStyle(STYLE_NORMAL, R.style.NoBackGroundDialog)
        // Window sizing and immersive flags are applied only when the dialog exists, and the same
        // steps repeat in onCreateView and onStart. The flags are OR'd onto the decor view's
        // current ones, so existing bits stay set and the full-screen, hide-navigation,
        // stable-layout and immersive bits are added.
        if (dialog != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val decorView = dialog!!.window!!.decorView

            val uiOptions = (decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            decorView.systemUiVisibility = uiOptions
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.tag(logTag).d("onCreateView")
        if (dialog != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val decorView = dialog!!.window!!.decorView
            val uiOptions = (decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            decorView.systemUiVisibility = uiOptions


        }

       return inflater.inflate(R.layout.dialog_delete_tips, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.tag(logTag).d("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.tag(logTag).d("onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.tag(logTag).d("onDetach")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.tag(logTag).d("onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.tag(logTag).d("onResume")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.tag(logTag).d("onStart")
        if (dialog != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val decorView = dialog!!.window!!.decorView

            val uiOptions = (decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun onStop() {
        super.onStop()
        LogUtils.tag(logTag).d("onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.tag(logTag).d("onViewCreated")
        view.findViewById<TextView>(R.id.tv_tips).text = tips
        // The button goes through the dismissAllowingStateLoss override, which also clears tips.
        view.findViewById<TextView>(R.id.tv_know).setOnClickListener{
            dismissAllowingStateLoss()
        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        }catch (ex: IllegalStateException){
            LogUtils.tag(logTag).e(ex)
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
        LogUtils.tag(logTag).d("show")
    }
}
