/*
 * Inflates ContentDetailsBinding from a LayoutInflater; ContentDetailsFragment passes this object
 * to ViewBindingFragment.
 */
package com.hl.ecosystem.ui.contentdetails

import android.view.LayoutInflater
import app.ui.binding.ContentDetailsBinding

internal object FragmentInflater : Function1<LayoutInflater, ContentDetailsBinding> {
	override fun invoke(inflater: LayoutInflater) = ContentDetailsBinding.inflate(inflater)
}
