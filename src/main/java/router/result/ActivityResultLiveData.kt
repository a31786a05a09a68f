package router.result

import androidx.lifecycle.MutableLiveData

/**
 * Activity返回监听
 */
object ActivityResultLiveData : MutableLiveData<ActivityResult>()
