/*
 * Holds two home-screen feeds: a paged mix of dramas and ads from requestAllDramas, and banners
 * built from the dramas returned by requestDramasById. Each banner pairs a drama with an integer
 * read from shared preferences under a key built from the drama id.
 */
package app.drama.vm

import androidx.lifecycle.MutableLiveData
import app.MyApplication
import app.base.viewmodel.BaseViewModel
import app.data.model.BannerEntity
import app.data.model.DramaItem
import app.sdk.DramaRepository
import com.zm.common.Kue
import configs.getSp
import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeViewModel2 : BaseViewModel() {

    val banners = MutableLiveData<List<BannerEntity>>()
    val mixedItems = MutableLiveData<List<MultiItemEntity>?>()

    fun loadPage(page: Int, pagesize: Int) {
        DramaRepository.requestAllDramas(page, pagesize, object : DramaRepository.ItemListCallback {
            override fun onItemsLoaded(list: List<MultiItemEntity>?) {
                mixedItems.postValue(list)
            }
        })
    }

    fun loadBanners() {
        // This local list shadows the banners LiveData field, which is why the post below needs
        // the this@HomeViewModel2 qualifier.
        val banners = ArrayList<BannerEntity>()
        DramaRepository.requestDramasById(object : DramaRepository.DramaPageCallback {
            override fun onPageLoaded(list: List<DramaItem>?, params: Map<String, Any>?) {
                // A null result posts nothing, so observers keep any earlier banners, while an
                // empty list posts an empty banner list.
                if (list != null) {
                    for (d in list) {
                        // A missing key or a stored string that is not an integer gives 0, so "12"
                        // becomes 12 but "abc" becomes 0.
                        val entity = BannerEntity(
                            d.id,
                            d,
                            getSp(Kue.kue).getString("video_banner_${d.id}", null)?.toIntOrNull() ?: 0
                        )
                        banners.add(entity)
                    }
                    this@HomeViewModel2.banners.postValue(banners)
                }
            }
        })
    }
}
