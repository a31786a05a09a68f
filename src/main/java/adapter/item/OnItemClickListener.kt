/*
 * Callback for a tap on a row; the item may be null.
 */
package adapter.item

import android.view.View

interface OnItemClickListener <T> {
    fun onItemClick(item: T?, view: View, position: Int)
}
