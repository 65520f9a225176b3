/*
 * Epoxy model that inflates the empty-space list layout; bind does nothing, so the row shows only
 * that layout and carries no data.
 */
package com.zenvara.client.clean.presentation.fragment.orders.renderers

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.LayoutResources

@EpoxyModelClass
abstract class EmptyRenderer : EpoxyModelWithHolder<EmptyHolder>() {

    override fun getDefaultLayout(): Int = LayoutResources.list_empty_space_item

    override fun bind(holder: EmptyHolder) = Unit
}
