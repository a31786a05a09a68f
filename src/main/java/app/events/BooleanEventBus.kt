/*
 * Wraps one LiveEventBus channel of Boolean values keyed by this object's simple class name, so
 * every observe2 subscriber gets every post2 value while its owner's lifecycle allows.
 */
package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

object BooleanEventBus {
    //给指定事件注册监听
    fun observe2(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get(javaClass.simpleName, Boolean::class.java).observe(owner,observer)
    }
    //发送事件
    fun post2(value: Boolean) {
        LiveEventBus.get(javaClass.simpleName, Boolean::class.java).post(value)
    }
}
