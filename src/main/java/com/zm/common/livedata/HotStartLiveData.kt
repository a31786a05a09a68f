package com.zm.common.livedata

import androidx.lifecycle.MutableLiveData

/** Posted true when the app comes back to the front (hot start). */
object HotStartLiveData : MutableLiveData<Boolean>()
