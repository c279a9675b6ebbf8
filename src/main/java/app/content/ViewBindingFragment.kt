/*
 * Adds a ViewBinding lifetime to BaseFragment, using the constructor's inflate function. The
 * binding is inflated before BaseFragment.onCreateView runs and is cleared after onDestroyView.
 */
package app.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel

abstract class ViewBindingFragment<B: ViewBinding, T: BaseViewModel<M>, M>(private val inflate: (LayoutInflater) -> B) : BaseFragment<T, M>() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: B? = null

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Instantiate binding
        inflateBinding(inflater)

        // Execute BaseFragment.onCreateView
        val parentView = super.onCreateView(inflater, container, savedInstanceState)

        // Return parent view
        return parentView
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()

        // Set binding to null
        _binding = null
    }

    fun inflateBinding(inflater: LayoutInflater) {
        _binding = inflate.invoke(inflater)
    }

    val binding: B get() {
        // Throws NullPointerException outside that window, for example from callbacks that arrive
        // after the view is destroyed.
        return _binding!!
    }

    /**
     * Runs block with the binding as receiver and returns its result.
     */
    inline fun <R> withViewBinding(block: B.() -> R): R {
        return binding.block()
    }
}
