/*
 * Epoxy model for the empty-result row that supplies only its layout and binds no data of its own.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.LayoutResources

abstract class NotFoundModel : EpoxyModelWithHolder<NotFoundHolder>() {

	override fun getDefaultLayout() = LayoutResources.list_search_menu_not_found

}
