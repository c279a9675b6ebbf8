package com.hl.ecosystem.ui.contentdetails

import android.view.LayoutInflater
import com.hl.ecosystem.databinding.FragmentContentDetailsLayoutBinding

/**
 * Passed to the base fragment, which inflates the binding without a parent.
 */
internal object FragmentInflater : Function1<LayoutInflater, FragmentContentDetailsLayoutBinding> {
	override fun invoke(inflater: LayoutInflater) = FragmentContentDetailsLayoutBinding.inflate(inflater)
}
