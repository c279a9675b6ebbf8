/*
 * Provides HomeFragment's base class with the function that inflates HomeFragmentBinding from a
 * LayoutInflater.
 */
package com.hl.ecosystem.ui.home

import android.view.LayoutInflater
import app.ui.binding.HomeFragmentBinding

internal object HomeFragmentBindingInflater : (LayoutInflater) -> HomeFragmentBinding {
    override fun invoke(inflater: LayoutInflater): HomeFragmentBinding = HomeFragmentBinding.inflate(inflater)
}
