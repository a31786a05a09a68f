/*
 * Carries Boolean values on one LiveEventBus channel keyed by the class's simple name. observe
 * registers sticky, so a new observer also gets the last value posted before it subscribed,
 * delivered according to the owner's lifecycle.
 */
package com.jl.video.events;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

@Keep
public class HistoryEvents {

    public static void observe(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        LiveEventBus
                .get(HistoryEvents.class.getSimpleName(), Boolean.class)
                .observeSticky(lifecycleOwner, observer);
    }

    public static void postValue(Boolean value) {
        LiveEventBus
                .get(HistoryEvents.class.getSimpleName(), Boolean.class)
                .post(value);
    }

}
