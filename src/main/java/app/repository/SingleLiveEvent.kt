package app.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * SingleLiveEvent is a specialized MutableLiveData implementation designed for representing
 * one-time events, such as displaying a message once or triggering navigation a single time.
 * It ensures that each observer receives a given event only once.
 *
 * This class achieves its goal by wrapping each observer in a
 * [SingleLiveEvent.ObserverWrapper]. When a new event is posted via [setValue], all
 * currently registered wrapped observers are marked as "pending." When the LiveData then
 * dispatches the event, each wrapper intercepts it and only allows the original
 * observer's [onChanged] to be called if that wrapper was marked as pending. The wrapper
 * then resets its pending state, so the same value is not delivered to this particular
 * observer again.
 *
 * @param T the type of the event data.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Holds every wrapper handed to LiveData, and setValue flags each one as pending. The
     * copy-on-write set lets that loop run while observers are added or removed.
     */
    private val observers = CopyOnWriteArraySet<ObserverWrapper<T>>()

    /**
     * Registers an [Observer] to listen for changes and ensures the event is handled only once.
     *
     * @param owner The [LifecycleOwner] controlling the observer's active state.
     * @param observer The [Observer] to be notified of the event.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // LiveData holds only the wrapper, so every dispatch passes the pending check first.
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    /**
     * Removes the given [observer] from the observers list.
     */
    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = observers.firstOrNull { it === observer || it == ObserverWrapper(observer) }
        if (wrapper != null) {
            observers.remove(wrapper)
            super.removeObserver(wrapper)
        } else {
            super.removeObserver(observer)
        }
    }

    /**
     * Removes the [Observer]s tied to the given [owner]; each wrapper is forgotten in [removeObserver].
     */
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
    }

    /**
     * Sets a new value for the LiveData.
     *
     * Marks all registered observers as pending before propagating the new value.
     * Each observer's wrapper will intercept the delivery via [ObserverWrapper.onChanged],
     * ensuring that each observer processes the event only once.
     */
    override fun setValue(value: T) {
        // Flags must be set before super.setValue, which dispatches at once to active observers.
        // postValue also ends up here on the main thread.
        observers.forEach { it.markPending() }
        super.setValue(value)
    }

    /**
     * A wrapper for the [Observer] that ensures the event is handled only once.
     *
     * This wrapper intercepts the delivery of the event to the original observer.
     * If the event was marked as pending, it is delivered and the pending flag is cleared;
     * otherwise, it is ignored. This mechanism prevents re-notification of the same event.
     *
     * @param observer The original [Observer] to be notified of the event.
     */
    private class ObserverWrapper<T>(private val observer: Observer<in T>) : Observer<T> {

        private val pending = AtomicBoolean(false)

        override fun onChanged(t: T) {
            // compareAndSet reads and clears the flag in one step, so a second delivery of the
            // same value is dropped, for example when the owner becomes active again. An observer
            // registered after setValue is not pending and never sees that value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }

        fun markPending() {
            pending.set(true)
        }

        /**
         * Two wrappers are equal when they wrap the same observer, whatever their pending state.
         */
        override fun equals(other: Any?): Boolean {
            if (other is ObserverWrapper<*>) {
                return observer == other.observer
            }
            return super.equals(other)
        }
    }
}
