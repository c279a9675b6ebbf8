/*
 * LiveData whose only value is a null posted at creation through create().
 */
package app.ui

import androidx.lifecycle.LiveData

class NullLiveData<T> private constructor() : LiveData<T>(){
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> {
            return NullLiveData<T>()
        }
    }
}
