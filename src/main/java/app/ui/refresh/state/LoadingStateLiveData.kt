/*
 * App-wide singleton MutableLiveData<Boolean>; every observer shares one loading value.
 */
package app.ui.refresh.state

import androidx.lifecycle.MutableLiveData

object LoadingStateLiveData : MutableLiveData<Boolean>()
