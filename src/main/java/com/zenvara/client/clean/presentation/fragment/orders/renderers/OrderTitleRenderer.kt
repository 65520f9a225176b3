/*
 * Epoxy model for a title row: it inflates the order title layout, and on bind it writes the
 * item's text into the holder's textView.
 */
package com.zenvara.client.clean.presentation.fragment.orders.renderers

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.clean.presentation.fragment.orders.models.TitleItemUI
import com.zenvara.client.LayoutResources

@EpoxyModelClass
abstract class OrderTitleRenderer : EpoxyModelWithHolder<OrderTitleHolder>() {

    /**
     * As an Epoxy attribute, this item is part of the model's equality, so a different title
     * counts as a changed model.
     */
    @field:EpoxyAttribute
    lateinit var item: TitleItemUI

    override fun getDefaultLayout(): Int = LayoutResources.list_order_title_item

    override fun bind(holder: OrderTitleHolder) {
        with(holder.binding) {
            textView.text = item.text
        }
    }
}
