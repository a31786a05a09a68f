/*
 * Loads two things the home screen needs: a series config posted over HTTP and stored in
 * VipGate.lockState, and category names from DramaRepository published through categoryLiveData.
 */
package com.jl.video.ui.home

import androidx.lifecycle.MutableLiveData
import app.base.viewmodel.BaseViewModel
import app.data.model.SeriesEntity
import app.sdk.DramaRepository
import app.util.VipGate
import com.zm.common.Kue
import com.zm.common.utils.ToastUtils
import configs.get
import configs.getErrorCode
import configs.getErrorMessage
import configs.getHttp

class HomeViewModel : BaseViewModel() {
    val categoryLiveData = MutableLiveData<List<String>>()

    fun fetchSeriesConfig() {
        getHttp(Kue.kue)
            .post {
                url = "video/series_config"
                synch = false
                then {
                    try {
                        val code = getErrorCode(it)
                        // Only code 0 is parsed; other codes toast the server message. Any
                        // exception, including a null bean at the !!, is caught and dropped, so
                        // lockState stays as it was.
                        if (code == 0) {
                            val bean = get(it, SeriesEntity::class.java)
                            VipGate.lockState = bean!!
                        } else {
                            ToastUtils.toast(getErrorMessage(it))
                        }
                    } catch (e: Exception) {

                    }
                }
            }
    }

    fun fetchCategories() {
        DramaRepository.requestCategoryList(object : DramaRepository.CategoryListCallback {
            override fun onCategoriesLoaded(categoryList: List<String?>?) {
                // postValue works from any thread and delivers on the main thread; a null list
                // still reaches observers, which HomeFragment ignores.
                categoryLiveData.postValue(categoryList as List<String>?)
            }
        })
    }
}
