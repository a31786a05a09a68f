/*
 * Multi-item list entry carrying a nullable ad View; its itemType is always ITEM_TYPE_AD.
 */
package app.data.model

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity

data class VideoAdEntity(var adView: View? = null) : MultiItemEntity {
    override val itemType get() = ITEM_TYPE_AD

    companion object {
        const val ITEM_TYPE_AD = 2
    }
}
