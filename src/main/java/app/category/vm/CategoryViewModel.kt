/*
 * Fetches one page of dramas matching a category title through DramaRepository.searchDramas and
 * publishes the page, which may be null, through dramas.
 */
package app.category.vm

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.BaseViewModel
import app.data.model.DramaItem
import app.sdk.DramaRepository

class CategoryViewModel : BaseViewModel() {
    val dramas = MutableLiveData<List<DramaItem>?>()

    fun loadCategory(categoryTitle: String, page: Int) {
        DramaRepository.searchDramas(categoryTitle, page, object : DramaRepository.DramaPageCallback {
            override fun onPageLoaded(list: List<DramaItem>?, params: Map<String, Any>?) {
                // postValue lets the callback run on any thread, and if several pages arrive
                // before delivery, observers see only the last one.
                dramas.postValue(list)
            }
        })
    }
}
