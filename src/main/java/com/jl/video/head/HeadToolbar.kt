/*
 * Collects toolbar settings through a fluent builder and turns them into an immutable HeadToolbar.
 * Each setter stores a resource id, flag, title object or click callback in a mutable builder
 * field and returns the builder so calls can be chained. Calling build() copies every field once
 * into read-only properties, so changing the builder afterwards does not affect toolbars already
 * built.
 */
package com.jl.video.head

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import com.jl.module_video.R

import app.toolbar.ToolbarBuilder

class HeadToolbar(build: Builder) {
    class Builder : ToolbarBuilder {
        var toolbarTitle: Any? = null
        /**
         * -1 marks a color or size that was never set; the same sentinel is used for the
         * background color, text size and back drawable.
         */
        var toolbarTitleColor = -1
        var toolbarBgColor = -1

        var textSize = -1
        /**
         * No setter assigns this, so it stays true unless the property is written directly.
         */
        var useCommonTitle = true

        @DrawableRes
        var backDrawable = -1
        var hideBack = false
        var backClick: () -> Unit = {}

        override fun setBackDrawable(@DrawableRes backDrawable: Int): Builder {
            this.backDrawable = backDrawable
            return this
        }


        /**
         * Unlike the other colors, this one defaults to a real resource instead of -1.
         */
        var statusBarColor = R.color.colorAccent

        override fun setStatusBarColor(@ColorRes color: Int): Builder {
            this.statusBarColor = color
            return this
        }


        override fun setBgColor(@ColorRes color: Int): Builder {
            this.toolbarBgColor = color
            return this
        }

        override fun setTitle(toolbarTitle: Any): Builder {
            this.toolbarTitle = toolbarTitle
            return this
        }

        override fun setTitleColor(@ColorRes color: Int): Builder {
            this.toolbarTitleColor = color
            return this
        }

        override fun setTitleSize(@DimenRes size: Int): Builder {
            this.textSize = size
            return this
        }


        /**
         * Declared to return ToolbarBuilder rather than Builder, so a chain continued after this
         * call only sees the interface's methods.
         */
        override fun setBackClick(backClick: () -> Unit): ToolbarBuilder {
            this.backClick = backClick
            return this
        }

        override fun build(): HeadToolbar {
            return HeadToolbar(this)
        }


        override fun setHideBack(hideBack: Boolean): Builder {
            this.hideBack = hideBack
            return this
        }
    }

    val toolbarTitle = build.toolbarTitle
    val toolbarTitleColor = build.toolbarTitleColor
    val toolbarTitleSize = build.textSize
    val toolbarBgColor = build.toolbarBgColor
    val backDrawable = build.backDrawable
    val backClick = build.backClick
    val statusBarColor = build.statusBarColor
    val isHideBack: Boolean = build.hideBack
    val isUseCommonTitle: Boolean = build.useCommonTitle


}
