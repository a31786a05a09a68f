/*
 * Loads one batch of large-format dramas from DramaRepository and exposes it, possibly null,
 * through dramas.
 */
package app.drama.vm

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.BaseViewModel
import app.data.model.DramaItem
import app.sdk.DramaRepository
import com.bytedance.sdk.djx.model.DJXDrama

class RecommendViewModel : BaseViewModel() {

    val dramas = MutableLiveData<List<DJXDrama>?>()

    fun loadDramas() {
        DramaRepository.requestBigDramas(object : DramaRepository.DramaPageCallback {
            override fun onPageLoaded(list: List<DramaItem>?, params: Map<String, Any>?) {
                // The DramaItem list is accepted as a List<DJXDrama> because DramaItem is a
                // DJXDrama and List is covariant.
                dramas.postValue(list)
            }
        })
    }
}
