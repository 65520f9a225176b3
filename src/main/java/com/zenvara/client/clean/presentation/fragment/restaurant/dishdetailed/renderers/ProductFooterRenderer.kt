/*
 * Draws the footer of a product detail list as an Epoxy model: the special-instructions note row
 * and, when editing, a remove-item row. bind reads the ProductFooterItemUI and sends taps to the
 * host's Listener, so both lateinit attributes need values before Epoxy binds. The note row takes
 * one of three states from hasProductNoteSupport and isAvailable (editable, unsupported, or
 * supported but unavailable), and the message icon and click targets follow that state.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.LayoutResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductFooterItemUI
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.ext.setDebouncedClickListener

@EpoxyModelClass
abstract class ProductFooterRenderer : EpoxyModelWithHolder<ProductFooterHolder>() {

    @EpoxyAttribute
    lateinit var listener: Listener

    @EpoxyAttribute
    lateinit var item: ProductFooterItemUI

    override fun getDefaultLayout() = LayoutResources.list_product_footer

    override fun bind(holder: ProductFooterHolder) {
        holder.binding.apply {

            noteIcon.isVisible = !item.hasProductNoteSupport

            // A null or empty comment shows the hint in mid grey, and any typed comment shows
            // itself in black.
            specialInstructionsText.text =
                if (item.comment.isNullOrEmpty()) root.resources.getString(StringResources2.item_details_note_hint)
                else item.comment
            specialInstructionsText.setTextColorRes(if (!item.comment.isNullOrEmpty()) ColorResources.black else ColorResources.mid_grey)

            if (item.hasProductNoteSupport && item.isAvailable) {
                // Holders are reused across binds, so each branch clears the listeners it does not
                // set, or a handler from an earlier item state could remain.
                specialInstructionsTitle.setOnClickListener(null)
                specialInstructionsText.setDebouncedClickListener {
                    listener.onSpecialInstructionsClicked(item)
                }
            } else if (!item.hasProductNoteSupport) {
                // Title and text share one handler, so a tap on either reports that notes are not
                // supported.
                val disabledNoteTitleClickListener: () -> Unit = { listener.onDisabledNoteClick() }
                specialInstructionsTitle.setDebouncedClickListener(disabledNoteTitleClickListener)
                specialInstructionsText.setDebouncedClickListener(disabledNoteTitleClickListener)
            } else {
                specialInstructionsTitle.setOnClickListener(null)
                specialInstructionsText.setOnClickListener(null)
            }

            messageIcon.setImageResource(if (item.hasProductNoteSupport && item.isAvailable) DrawableResources.ic_message
            else DrawableResources.ic_message_disabled)

            // The remove row shows only when editing an item that is still available; isEdit true
            // with isAvailable false hides the whole group.
            if (item.isEdit && item.isAvailable) {
                removeGroup.visibility = View.VISIBLE
                removeButton.setDebouncedClickListener { listener.onRemoveItemClicked(item) }
            } else removeGroup.visibility = View.GONE
        }
    }

    interface Listener {
        fun onSpecialInstructionsClicked(item: ProductFooterItemUI)

        fun onDisabledNoteClick()

        fun onRemoveItemClicked(item: ProductFooterItemUI)
    }
}
