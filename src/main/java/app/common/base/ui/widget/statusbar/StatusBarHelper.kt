package app.common.base.ui.widget.statusbar

import android.view.View
import android.view.ViewGroup

object StatusBarHelper {
    /** Keeps [view] [px] pixels below the top of its parent. */
    fun applyTopInset(view: View?, px: Int) {
        // Does nothing for a null view or one whose layout params carry no margins.
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = px
        // Setting the params back makes the view lay out again with the new margin.
        view.layoutParams = params
    }
}
