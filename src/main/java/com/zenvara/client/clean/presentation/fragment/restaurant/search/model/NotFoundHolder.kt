/*
 * Epoxy holder for the empty-result row; bindView creates its SingleTextViewBinding from the item
 * view before any model reads it.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.SingleTextViewBinding

class NotFoundHolder : EpoxyHolder() {

	lateinit var binding: SingleTextViewBinding

	override fun bindView(itemView: View) {
		binding = SingleTextViewBinding.bind(itemView)
	}
}
