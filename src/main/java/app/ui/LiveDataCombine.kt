package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Creates a new [LiveData] that combines the values from the concrete [LiveData] and the [liveData] using the [block] function.
 * [MediatorLiveData] is used to listen to changes on both LiveData; [block] receives their current values, which may be `null`.
 */
fun <T, K, R> LiveData<T>.combineLatest(
        liveData: LiveData<K>,
        block: (T?, K?) -> R
): LiveData<R> {

    // liveData must differ from the receiver, because MediatorLiveData rejects the same source
    // added twice with different observers.
    val result = MediatorLiveData<R>()

    //listen to this and add as latest update value
    result.addSource(this) { updateFromFirst(result, block, this, liveData, it) }

    //listen to [liveData] and add as latest update value
    result.addSource(liveData) { updateFromSecond(result, block, this, liveData, it) }


    return result
}

/**
 * it is ignored; both sources' current values are read, so the result reflects the latest pair
 * whichever side changed.
 */
private fun <T, K, R> updateFromFirst(
        result: MediatorLiveData<R>,
        block: (T?, K?) -> R,
        thisCombineWith: LiveData<T>,
        liveData: LiveData<K>,
        it: T?
) {

    // Either value may still be null when only one source has emitted, so block must handle nulls.
    val test = block(thisCombineWith.value, liveData.value)
    result.setValue(test)
}

private fun <T, K, R> updateFromSecond(
        result: MediatorLiveData<R>,
        block: (T?, K?) -> R,
        thisCombineWith: LiveData<T>,
        liveData: LiveData<K>,
        it: K?

) {

    val test = block(thisCombineWith.value, liveData.value)
    result.setValue(test)
}

/**
 * Creates a new [LiveData] that combines the values from the concrete [LiveData] and the [liveData] using the [block] function.
 * [MediatorLiveData] is used to listen to changes on both LiveData; [block] is only called while both hold a non-null value.
 */
fun <T : Any, K : Any, R> LiveData<out T?>.combineNonNull(
        liveData: LiveData<out K?>,
        block: (T, K) -> R
): LiveData<R> {

    // The same-source rule of combineLatest applies here too.
    val result = MediatorLiveData<R>()

    //listen to this and add as latest update value
    result.addSource(this) { emitFirstIfBothNonNull(this, liveData, result, block, it) }

    //listen to [liveData] and add as latest update value
    result.addSource(liveData) { emitSecondIfBothNonNull(this, liveData, result, block, it) }


    return result
}


private fun <T : Any, K : Any, R> emitFirstIfBothNonNull(
        thisCombineWithTest: LiveData<out T?>,
        liveData: LiveData<out K?>,
        result: MediatorLiveData<R>,
        block: (T, K) -> R,
        it: T?

) {

    // A null on either side skips the update, leaving result at its last value rather than
    // clearing it.
    if (thisCombineWithTest.value != null && liveData.value != null) {
        val test = block(thisCombineWithTest.value!!, liveData.value!!)
        result.setValue(test)
    }
}


private fun <T : Any, K : Any, R> emitSecondIfBothNonNull(
        thisCombineWithTest: LiveData<out T?>,
        liveData: LiveData<out K?>,
        result: MediatorLiveData<R>,
        block: (T, K) -> R,
        it: K?

) {

    if (thisCombineWithTest.value != null && liveData.value != null) {
        val test = block(thisCombineWithTest.value!!, liveData.value!!)
        result.setValue(test)
    }
}
