/*
 * Epoxy model for a subtitle row in the menu search list. The caller sets title to a Text value,
 * and bind turns it into a string resource shown in the binding's root text view.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.LayoutResources
import com.zenvara.client.StringResources2

abstract class SubtitleModel : EpoxyModelWithHolder<SubtitleHolder>() {

	/**
	 * Must be set before bind, which reads it first.
	 */
	lateinit var title: Text

	override fun getDefaultLayout() = LayoutResources.list_search_menu_subtitle

	override fun bind(holder: SubtitleHolder) = with(holder.binding) {
		// Each Text value maps to one string resource, so a new value needs its own branch here.
		when (title) {
			Text.CATEGORIES -> rootView.text = root.context.getString(StringResources2.categories)
		}
		Unit
	}

	enum class Text {
		CATEGORIES
	}

}
