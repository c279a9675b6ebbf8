/*
 * Merges seven LiveData sources into one MediatorLiveData whose value a caller-supplied function
 * recomputes whenever any source emits. Each field caches the latest value from one source,
 * starting with that source's current value, so an emission from one source is combined with the
 * stored values of the others.
 */
package app.home.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * LiveData that is updated from multiple data sources. This LiveData updates in response to changes
 * of all its sources, providing a single point to listen to changes to multiple pieces of data
 */
class CombinedLiveData<T, N, S, P, Z, O, A, Sc>(
    source1: LiveData<T>,
    source4: LiveData<N>,
    source5: LiveData<P>,
    source6: LiveData<Z>,
    source7: LiveData<O>,
    source8: LiveData<A>,
    source9: LiveData<Sc>,
    private val combine: (data1: T?, data2: N?, d3: P?, d4: Z?, d5: O?, d6: A?, d7: Sc?) -> S
) : MediatorLiveData<S>() {

    private var value1: T? = source1.value
    private var value4: N? = source4.value
    private var value5: P? = source5.value
    private var value6: Z? = source6.value
    private var value7: O? = source7.value
    private var value8: A? = source8.value
    private var value9: Sc? = source9.value


    /**
     * These registrations go through super to bypass the overrides below, which throw. The final
     * assignment publishes a combined value before any source emits.
     */
    init {
        super.addSource(source1) { value1 = it; value = combine() }
        super.addSource(source4) { value4 = it; value = combine() }
        super.addSource(source5) { value5 = it; value = combine() }
        super.addSource(source6) { value6 = it; value = combine() }
        super.addSource(source7) { value7 = it; value = combine() }
        super.addSource(source8) { value8 = it; value = combine()}
        super.addSource(source9) { value9 = it; value = combine()}
        value = combine()
    }

    /**
     * Invokes the constructor lambda property, not this method, passing the cached values in
     * source order.
     */
    private fun combine(): S {
        return combine.invoke(value1, value4, value5, value6, value7, value8, value9)
    }

    /**
     * The sources are fixed at construction, so adding or removing one from outside throws
     * UnsupportedOperationException.
     */
    override fun <U : Any?> addSource(source: LiveData<U?>, onChanged: Observer<in U?>) {
        throw UnsupportedOperationException()
    }

    override fun <U : Any?> removeSource(toRemote: LiveData<U?>) {
        throw UnsupportedOperationException()
    }
}
