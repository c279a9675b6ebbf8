/*
 * Base for view models that hold a UiState in MutableLiveData, seeded from createState() when the
 * object is built.
 */
package app.base

import android.os.Parcelable
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.UiState

abstract class BaseViewModel<T> : ViewModel() {


    var liveData: MutableLiveData<UiState<T>> = MutableLiveData()

    open val savedState = SparseArray<Parcelable>()

    init {
        // Runs inside the base constructor, before subclass properties are initialized, so
        // createState() must not depend on them.
        liveData.value = createState()

    }

    /**
     * Creates the view model state
     */
    abstract fun createState(): UiState<T>

    abstract fun refresh()


}
