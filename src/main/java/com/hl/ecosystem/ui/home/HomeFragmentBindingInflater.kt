package com.hl.ecosystem.ui.home

import android.view.LayoutInflater
import com.hl.ecosystem.databinding.FragmentHomeBinding

/**
 * Inflates the home layout with no parent view for the base fragment.
 */
internal object HomeFragmentBindingInflater : (LayoutInflater) -> FragmentHomeBinding {
    override fun invoke(inflater: LayoutInflater): FragmentHomeBinding = FragmentHomeBinding.inflate(inflater)
}
