/*
 * Long-press callback whose default implementation reports the press as consumed.
 */
package adapter.item

import android.view.View

interface OnItemLongClickListener <T> {
    fun onItemLongClick(item: T?, view: View, position: Int) : Boolean {
        return true
    }
}
