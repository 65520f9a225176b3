/*
 * Epoxy holder for the search subtitle row; bindView creates its TextViewBinding from the inflated
 * item view.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.TextViewBinding

class SubtitleHolder : EpoxyHolder() {

	lateinit var binding: TextViewBinding

	override fun bindView(itemView: View) {
		binding = TextViewBinding.bind(itemView)
	}

}
