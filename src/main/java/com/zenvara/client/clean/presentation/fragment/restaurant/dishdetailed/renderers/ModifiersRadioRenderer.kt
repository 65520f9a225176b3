/*
 * Renders one modifier set of a dish as a group of radio rows inside an Epoxy list item. Each bind
 * rebuilds the rows from item.set.modifiers and restores checks from the ids that
 * selectedModifierHelper reports for the node and set, falling back to each modifier's isDefault
 * when none are selected. When both item and set are available, a NestedRadioGroupWrapper over the
 * row container turns taps into callback.onClick reports of the new and previous modifier.
 * Otherwise every radio is disabled and greyed. setMarkChecked restyles a row's font and price
 * colour to match its checked state.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.ColorResources
import com.zenvara.client.FontResources
import com.zenvara.client.LayoutResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.OnModifierClickCallback
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersRadioItemUI
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper
import com.zenvara.client.core.ext.formatPercentSecondary
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.ui.NestedRadioGroupWrapper

import app.binding.ViewModifierRbBinding

/**
 * All three attributes are lateinit and each is read in bind, so all must be set before the model
 * binds.
 */
@EpoxyModelClass
abstract class ModifiersRadioRenderer : EpoxyModelWithHolder<ModifiersHolder>() {

    @EpoxyAttribute
    lateinit var item: ModifiersRadioItemUI

    @EpoxyAttribute
    lateinit var callback: OnModifierClickCallback

    @EpoxyAttribute
    lateinit var selectedModifierHelper: SelectedModifierHelper

    override fun getDefaultLayout(): Int = LayoutResources.list_product_modifier_item

    override fun bind(holder: ModifiersHolder) = with(holder.binding) {
        // Rows from an earlier bind would otherwise remain next to the new ones, and the child
        // indexes used for click wiring below would no longer line up with item.set.modifiers.
        container.removeAllViews()
        // Only ids are kept, so the matching below compares modifier.id rather than whole objects.
        val selectedModifiers = selectedModifierHelper.getSelectedModifiersForSet(item.node, item.set)
            .map { it.id }

        // Ends up as the last row marked checked; it drives the required-text colour and the
        // wrapper's initial check.
        var checkedButton: RadioButton? = null
        item.set.modifiers.forEach { modifier ->
            val modifierBinding = ViewModifierRbBinding.inflate(LayoutInflater.from(rootView.context), null, false)
            // Hides the price only for an explicit zero: null shows, 0 hides, 150 shows.
            val showPrice = modifier.price == null || modifier.price != 0
            modifierBinding.modifierRadio.text = modifier.title
            modifierBinding.modifierRadio.tag = modifier
            modifierBinding.priceText.isVisible = showPrice
            modifierBinding.nextIcon.isVisible = modifier.modifiersSets.isNotEmpty() && modifier.isAvailable

            // A null price is formatted as 0, and that text is visible because showPrice is true
            // for null.
            modifierBinding.priceText.text = (modifier.price ?: 0).formatPercentSecondary()

            // The per-row badge appears only when the set itself is available; an unavailable set
            // instead gets one set-level badge at the end of bind.
            if (!modifier.isAvailable && item.isSetAvailable) {
                modifierBinding.unavailableView.setContent {
                    UnavailableBadge()
                }
                modifierBinding.modifierRadio.run {
                    isEnabled = false
                    setTextColorRes(ColorResources.grey)
                }
            } else {
                modifierBinding.unavailableView.removeAllViews()
            }
            if (selectedModifiers.contains(modifier.id)) {
                modifierBinding.modifierRadio.isChecked = true
                modifierBinding.modifierRadio.setMarkChecked(true)
                // If several ids match, only the latest row keeps the bold mark, while the earlier
                // radios stay isChecked.
                if (checkedButton != null) {
                    checkedButton?.setMarkChecked(false)
                }
                checkedButton = modifierBinding.modifierRadio

            } else if (selectedModifiers.isEmpty()) {
                modifierBinding.modifierRadio.isChecked = modifier.isDefault
                modifierBinding.modifierRadio.setMarkChecked(modifier.isDefault)
                callback.onClick(item.product, item.set, modifier, null, modifier.isDefault, false)
                if (modifier.isDefault) {
                    checkedButton = modifierBinding.modifierRadio
                }
            }
            // Summary of choices made in nested sets; an empty string hides the line.
            val text = selectedModifierHelper.getSelectedText(item.node, modifier, rootView.resources)
            modifierBinding.modifiersText.apply {
                if (text.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setText(text)
                }
            }
            container.addView(modifierBinding.root)
        }
        // Grey once any row is checked, primary while the set still has no choice.
        requiredText.setTextColorRes(
            if (checkedButton != null) ColorResources.grey else ColorResources.primary
        )

        // Rows become tappable only when both the item and its set are available.
        if (item.isAvailable && item.isSetAvailable) {
            val wrapper = NestedRadioGroupWrapper(container)
            checkedButton?.let {
                wrapper.setCheckedButton(it)
            }
            wrapper.setOnButtonCheckedListener(object : NestedRadioGroupWrapper.OnButtonCheckedListener {
                override fun onButtonChecked(button: CompoundButton) {
                    val newModifier = button.tag as Modifier
                    val previousButton = wrapper.getPreviousChecked()
                    // Re-tapping the already checked button yields null here, so no deselect is
                    // reported for it.
                    val previousModifier = if (previousButton != button) previousButton?.tag as? Modifier else null
                    callback.onClick(
                        item.product,
                        item.set,
                        newModifier,
                        previousModifier,
                        true,
                        true
                    )
                    // Only a modifier without nested sets replaces the previous one outright. For
                    // one with nested sets, the previous row stays marked, and the check below
                    // keeps the new radio unchecked until the helper lists it.
                    if (previousButton != null && previousModifier != null && newModifier.modifiersSets.isEmpty()) {
                        previousButton.setMarkChecked(false)
                        callback.onClick(item.product, item.set, previousModifier, null, false, false)
                    }

                    // A modifier with nested sets stays unchecked until the helper reports it as selected
                    val selectedModifiers = selectedModifierHelper.getSelectedModifiersForSet(item.node, item.set)
                    if (newModifier.modifiersSets.isNotEmpty() && selectedModifiers.none { it.id == newModifier.id }) {
                        button.isChecked = false
                    }
                    requiredText.setTextColorRes(ColorResources.grey)
                }
            })
            // A child's index equals its modifier's index because rows were added in the order of
            // item.set.modifiers; unavailable rows get no click listener.
            val childCount = container.childCount
            for (index in 0 until childCount) {
                val view: View = container.getChildAt(index)
                if (item.set.modifiers[index].isAvailable) {
                    view.setOnClickListener { wrapper.checkAt(index) }
                } else {
                    view.setOnClickListener(null)
                }
            }
        } else {
            // Read-only branch: every radio is disabled and every price greyed, whatever the
            // selection.
            val childCount = container.childCount
            for (index in 0 until childCount) {
                val view: View = container.getChildAt(index)
                view.findViewById<RadioButton>(ResourceIds.rbModifier).apply {
                    isEnabled = false
                    setTextColorRes(ColorResources.grey)
                }
                val priceText = view.findViewById<TextView>(ResourceIds.tvPrice)
                priceText.setTextColorRes(ColorResources.grey)
            }
        }

        titleText.text = item.set.title
        hintText.visibility = View.GONE
        // The required label is hidden for an unavailable set even when that set is required.
        requiredText.isVisible = item.set.isRequired && item.isSetAvailable

        if (!item.isSetAvailable) {
            unavailableView.setContent {
                UnavailableBadge()
            }
        } else {
            unavailableView.removeAllViews()
        }
    }

    /**
     * A checked row gets a bold font and a black price; an unchecked row gets a medium font and a
     * grey price. Unchecking also clears the nested-selection summary.
     */
    private fun CompoundButton.setMarkChecked(isChecked: Boolean) {
        this.typeface = ResourcesCompat.getFont(this.context, if (isChecked) FontResources.bold else FontResources.medium)
        // Expects the radio to sit directly in an inflated row that holds tvPrice and tvModifiers,
        // so it is called only on radios inside such a row.
        val parentView = this.parent as ViewGroup
        val priceText = parentView.findViewById<TextView>(ResourceIds.tvPrice)
        priceText.setTextColorRes(if (isChecked) ColorResources.black else ColorResources.grey)
        if (!isChecked) {
            parentView.findViewById<TextView>(ResourceIds.tvModifiers).text = ""
        }
    }
}
