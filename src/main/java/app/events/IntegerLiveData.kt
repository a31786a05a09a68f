/*
 * Provides one app-wide MutableLiveData of Int that any component can observe or set.
 */
package app.events

import androidx.lifecycle.MutableLiveData

object IntegerLiveData : MutableLiveData<Int> ()
