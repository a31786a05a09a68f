package com.ys.peaswalk.viewmodule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Tells the launch page when what the main screen needs is ready. */
class HomeViewModel : ViewModel() {
    /**
     * No initial value, so observers hear nothing until prepareData runs.
     */
    private val ready = MutableLiveData<Boolean>()

    fun readyLiveData(): LiveData<Boolean> = ready

    /** A signed-in user has all the main screen needs, so it is ready at once. */
    fun prepareData() {
        // Set through value, so this must run on the main thread.
        ready.value = true
    }
}
