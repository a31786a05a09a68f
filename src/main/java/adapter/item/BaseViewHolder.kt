/*
 * Base RecyclerView holder that keeps the last bound item through a soft reference and forwards
 * taps and long presses on the whole row, with the holder's layout position, to listeners.
 */
package adapter.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.SoftReference

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var itemRef: SoftReference<T>? = null

    open var itemClickListener: OnItemClickListener<T>? = null
        set(listener) {
            itemView.setOnClickListener {
                // The item is null before bind is called, or after the soft reference has been
                // cleared.
                listener?.onItemClick(itemRef?.get(), itemView, layoutPosition)
            }
            field = listener
        }

    var itemLongClickListener: OnItemLongClickListener<T>? = null
        set(listener) {
            // Without a listener the long click is still reported as consumed
            itemView.setOnLongClickListener {
                listener?.onItemLongClick(itemRef?.get(), itemView, layoutPosition) ?: true
            }
            field = listener
        }

    open fun bind(item: T) {
        itemRef = SoftReference(item)
    }

}
