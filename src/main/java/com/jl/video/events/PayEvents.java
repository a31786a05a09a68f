/*
 * Carries Boolean values on one LiveEventBus channel keyed by "PayEvents". Observers registered
 * through observe are sticky, so they also get the value posted before they subscribed.
 */
package com.jl.video.events;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

@Keep
public class PayEvents {

    public static void observe(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        LiveEventBus
                .get(PayEvents.class.getSimpleName(), Boolean.class)
                .observeSticky(lifecycleOwner, observer);
    }

    public static void postValue(Boolean value) {
        LiveEventBus
                .get(PayEvents.class.getSimpleName(), Boolean.class)
                .post(value);
    }

}
