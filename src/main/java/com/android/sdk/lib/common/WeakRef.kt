package com.android.sdk.lib.common

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/** A property that holds its value weakly: it reads null once the value was collected. */
class WeakRef<T> {
    private var ref: WeakReference<T>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Setting null clears the reference. A read after the value was collected also gives null.
        ref = value?.let { WeakReference(it) }
    }
}
