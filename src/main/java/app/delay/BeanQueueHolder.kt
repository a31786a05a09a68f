package app.delay

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.delay.bean.QueueBean
import java.util.concurrent.CopyOnWriteArrayList

//进程内缓存队列
class BeanQueueHolder {

    object BeanQueue {
        private val beans = CopyOnWriteArrayList<QueueBean>()
        private val liveBeans = MutableLiveData<QueueBean>()
        private val pendingBeans = CopyOnWriteArrayList<QueueBean>()

        fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<QueueBean>) {
            liveBeans.observe(lifecycleOwner, observer)
        }

        /**
         * The list keeps every bean; postValue may merge quick successive adds, so observers can
         * see only the latest.
         */
        fun addBean(bean: QueueBean) {
            beans.add(bean)
            liveBeans.postValue(bean)
        }

        @Synchronized
        fun addPendingBean(bean: QueueBean) {
            pendingBeans.add(bean)
        }

        /**
         * Pending beans are put ahead of the existing ones and cleared, so each pending bean is
         * merged once and callers get the live list, not a copy. Both run under one lock, so no
         * pending bean is cleared before it is merged.
         */
        @Synchronized
        fun getBeans(): CopyOnWriteArrayList<QueueBean> {
            if (pendingBeans.isNotEmpty()) {
                beans.addAll(0, pendingBeans)
                pendingBeans.clear()
            }
            return beans
        }

        fun isEmpty(): Boolean {
            return beans.isEmpty()
        }
    }
}
