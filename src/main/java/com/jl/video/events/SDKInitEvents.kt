/*
 * Posts and observes an SDK initialisation flag on one LiveEventBus channel with Boolean payloads.
 * The channel is keyed by this object's simple class name. Because observe is sticky, an observer
 * that subscribes after postValue still gets the last posted value.
 */
package com.jl.video.events

import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.JvmStatic

@Keep
object SDKInitEvents {
    /**
     * 发送SDK初始化状态
     *
     * @param value SDK初始化状态
     */
    @JvmStatic
    fun postValue(value: Boolean) {
        LiveEventBus
            .get(SDKInitEvents::class.java.simpleName, Boolean::class.java)
            .post(value)
    }


    /**
     * 观察函数：用于监听SDK初始化状态的变化
     *
     * @param owner 生命周期所有者，用于管理观察者的生命周期
     * @param observer 观察者，用于接收状态变化
     */
    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        // 使用LiveEventBus粘性观察机制，监听SDKInitEvents类名对应的布尔值变化
        LiveEventBus.get(SDKInitEvents::class.java.simpleName, Boolean::class.java)
            .observeSticky(owner, observer)
    }

}
