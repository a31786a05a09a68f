/*
 * Fluent builder contract for a HeadToolbar. Every setter returns the builder so calls can be
 * chained, and build() produces the configured toolbar.
 */
package app.toolbar

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.jl.video.head.HeadToolbar

/**
 * HeadToolbar创建者
 */
interface ToolbarBuilder {
    /**
     * The title is typed Any, so the interface fixes no form for it, and each implementation
     * decides what it accepts.
     */
    fun setTitle(toolbarTitle: Any): ToolbarBuilder

    /**
     * 设置标题大小
     */
    fun setTitleSize(@StringRes textSize: Int): ToolbarBuilder

    /**
     * 设置标题颜色
     */
    fun setTitleColor(@ColorRes toolbarTitleColor: Int): ToolbarBuilder

    /**
     * 设置toolbar颜色
     */
    fun setBgColor(@ColorRes toolbarBgColor: Int): ToolbarBuilder

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(@ColorRes statusBarColor: Int): ToolbarBuilder

    /**
     * 设置是否隐藏返回键
     */
    fun setHideBack(hideBack: Boolean): ToolbarBuilder

    /**
     * 设置返回键监听
     */
    fun setBackClick(backClick: () -> Unit): ToolbarBuilder

    /**
     * 设置背景图
     */
    fun setBackDrawable(@ColorRes backDrawable: Int): ToolbarBuilder

    /**
     * 创建
     */
    fun build(): HeadToolbar
}
