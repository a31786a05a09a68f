package app.livedata

import androidx.lifecycle.MutableLiveData

/** The app's base LiveData, which holders of one kind of value extend. */
open class BaseLiveData<T> : MutableLiveData<T>()
