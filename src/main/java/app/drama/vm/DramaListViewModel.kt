/*
 * Requests one page of category items, with a caller-chosen page size, and posts the mixed list,
 * possibly null, to items for observers.
 */
package app.drama.vm

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.BaseViewModel
import app.sdk.DramaRepository
import com.chad.library.adapter.base.entity.MultiItemEntity

class DramaListViewModel : BaseViewModel() {

    val items = MutableLiveData<List<MultiItemEntity>?>()

    fun loadCategory(categoryTitle: String, page: Int, pagesize: Int) {
        DramaRepository.requestDramaByCategory(categoryTitle, page, pagesize, object : DramaRepository.ItemListCallback {
            override fun onItemsLoaded(list: List<MultiItemEntity>?) {
                // postValue keeps this safe to call from a background callback, but back-to-back
                // pages can be merged into the latest one.
                items.postValue(list)
            }
        })
    }
}
