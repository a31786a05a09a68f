package com.zm.sport_zy.modle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zm.common.BaseApplication
import com.zm.sport_zy.bean.XlybHomeEntity

/**
 * The review-mode screens' data: the music categories and tracks, from the data file shipped with
 * the app (assets/king/xlyb_home.json).
 */
class KingViewModel : ViewModel() {
    val homeInfo = MutableLiveData<XlybHomeEntity>()

    fun loadAllInfo() {
        // Reads and parses on the calling thread, which must be the main thread for value=. A
        // missing file throws.
        val json = BaseApplication.app.assets.open("king/xlyb_home.json").bufferedReader().use { it.readText() }
        homeInfo.value = Gson().fromJson(json, XlybHomeEntity::class.java)
    }
}
