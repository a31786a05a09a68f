/*
 * LiveData-style holder for a value of type T that adds no members.
 */
package app.network.model

import app.livedata.BaseLiveData

class EntityHolder<T> : BaseLiveData<T>() {

}
