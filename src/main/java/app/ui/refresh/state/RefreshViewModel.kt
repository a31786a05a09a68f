/*
 * ViewModel holding separate Boolean LiveData for load-more and refresh state, both starting with
 * no value.
 */
package app.ui.refresh.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RefreshViewModel : ViewModel() {
    //加载更多的状态
    val loadMoreFlag = MutableLiveData<Boolean>()
    //刷新状态
    val refreshFlag = MutableLiveData<Boolean>()
}
