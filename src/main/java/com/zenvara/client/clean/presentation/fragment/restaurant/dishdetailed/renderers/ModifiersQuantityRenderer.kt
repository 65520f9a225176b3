/*
 * Renders one modifier set of a dish as an Epoxy model, with one row per modifier, plus and minus
 * buttons, a quantity counter and a price. The attributes are set on the model before bind runs;
 * bind rebuilds the rows from item.set and attaches click listeners. Selection state lives in
 * selectedModifierHelper: each click reports through callback and then rereads quantities from the
 * helper. updateControls, updateRequiredLabel and updatePrices all recompute from the helper on
 * every call. updatePrices walks the container and reads each row's Modifier from its tag, so bind
 * must add rows before any refresh runs.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.forEach
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.OnModifierClickCallback
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersQuantityItemUI
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper
import com.zenvara.client.core.ext.formatPercentSecondary
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import app.binding.UnavailableBinding
import app.binding.ViewModifierQuantityBinding

/**
 * The layout comes from getDefaultLayout, while the holder and its binding and helper are defined
 * in ModifiersHolder.
 */
abstract class ModifiersQuantityRenderer : EpoxyModelWithHolder<ModifiersHolder>() {

    @LayoutRes
    override fun getDefaultLayout(): Int {
        return R.layout.list_product_modifier_item
    }

    /**
     * The lateinit attributes must be assigned before bind, or reading them throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var item: ModifiersQuantityItemUI

    @EpoxyAttribute
    lateinit var callback: OnModifierClickCallback

    @EpoxyAttribute
    lateinit var selectedModifierHelper: SelectedModifierHelper

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ModifiersHolder) {

        with(holder.binding) {
            // Holders can be reused for another model, so old rows are dropped first; otherwise
            // rows from a previous bind would pile up in the container.
            container.removeAllViews()

            titleText.setText(item.set.title)

            val hint = holder.helper
                .getHint(item.set)
            hintText.setText(hint)
            hintText.isVisible = hint.isNotEmpty()

            // The set-level badge covers the whole set, so rows below skip their own badge in that
            // case.
            if (!item.isSetAvailable) {
                unavailableView.setContent { UnavailableBadge() }
            } else {
                unavailableView.removeAllViews()
            }
            // These IDs are read once, before any default auto-click, so the emptiness checks
            // below see the state as it was when bind started.
            val selectedModifiers = selectedModifierHelper
                .getSelectedModifiersForSet(item.node, item.set)
                .map { it.id }

            item.set.modifiers.forEach { modifier ->

                val itemBinding = ViewModifierQuantityBinding
                    .inflate(
                        LayoutInflater.from(rootView.context),
                        null,
                        false
                    )

                itemBinding.titleText.text = modifier.title
                // The tag is how the listeners and updatePrices find the Modifier behind a row
                // view.
                itemBinding.root.tag = modifier

                itemBinding.priceText.isVisible = modifier.price != 0

                // A per-row badge appears only when the set is available and the modifier is not.
                if (!modifier.isAvailable && item.isSetAvailable) {
                    itemBinding.unavailableView.setContent { UnavailableBadge() }
                    itemBinding.titleText.setTextColorRes(R.color.grey)
                } else {
                    itemBinding.unavailableView.removeAllViews()
                }

                // Rows failing this check are still shown but get no listeners, so they cannot be
                // changed.
                val isModifierAvailable = item.isAvailable && item.isSetAvailable && modifier.isAvailable

                if (isModifierAvailable) {
                    // Tapping the title works like tapping plus; the plus and minus handlers
                    // differ only in the boolean passed fifth to the callback.
                    val plusClickListener = View.OnClickListener { _ ->
                        callback.onClick(
                            item.product,
                            item.set,
                            itemBinding.root.tag as Modifier,
                            null,
                            true,
                            true
                        )
                        // Each click refreshes the counter, the required label and every row,
                        // since one change can affect whether other rows can still be added.
                        updateControls(holder, item.set)
                    }
                    itemBinding.plusButton.setOnClickListener(plusClickListener)
                    itemBinding.titleText.setOnClickListener(plusClickListener)

                    itemBinding.minusButton.setOnClickListener { _ ->
                        callback.onClick(
                            item.product,
                            item.set,
                            itemBinding.root.tag as Modifier,
                            null,
                            false,
                            true
                        )
                        updateControls(holder, item.set)
                    }

                    container.addView(itemBinding.root)

                    // Defaults are applied only when nothing is selected yet and the modifier has
                    // no nested sets. The click comes after addView, so the refresh it triggers
                    // already finds this row in the container.
                    if (selectedModifiers.isEmpty()) {
                        // nothing selected yet: select default modifiers
                        if (modifier.modifiersSets.isEmpty()) {
                            if (modifier.isDefault) {
                                itemBinding.plusButton.performClick()
                            }
                        }
                    }

                } else {
                    container.addView(itemBinding.root)
                }
            }

            // When nothing was selected before bind, no refresh happens here; updatePrices below
            // still draws the rows, and any default clicks have already refreshed.
            if (selectedModifiers.isNotEmpty()) {
                updateControls(holder, item.set)
            }

            // Unavailable sets never get a required label from bind.
            if (item.isSetAvailable) {
                updateRequiredLabel(holder.binding, item.set)
            }
            updatePrices(holder.binding, item.set)
        }
    }

    /**
     * Rebuilds the hint as hint, then ". ", then the pieces count, then either the minimum text or
     * ".". For example, with min 1, max 3 and 2 selected, it shows the count 2 of 3 followed by
     * minimum 1; with min equal to max, it ends with ".".
     */
    private fun updateControls(holder: ModifiersHolder, set: ModifiersSet) {
        val b = holder.binding

        // Without an aggregate validator, min falls back to 0 and max to 1.
        val minMaxAggregate: Int = set.minMaxAggregateQuantityValidator?.min ?: 0
        val maxMaxAggregate: Int = set.minMaxAggregateQuantityValidator?.max ?: 1

        val currentAggregate: Int = selectedModifierHelper
            .getAggregateQuantity(item.node, set)

        val resources = b.rootView.resources

        updateRequiredLabel(holder.binding, set)

        // selected counter
        b.hintText.text = holder.helper
            .getHint(set) + ". " + resources.getString(
            R.string.pieces_count,
            currentAggregate,
            maxMaxAggregate
        ) + if (minMaxAggregate != maxMaxAggregate) resources.getString(
            R.string.minimum_x,
            minMaxAggregate
        ) else ("".plus("."))

        updatePrices(holder.binding, set)

    }

    /**
     * The label shows when the set is required, or when some but not enough pieces are selected.
     * Only the second case uses the x_selected text.
     */
    private fun updateRequiredLabel(b: UnavailableBinding, set: ModifiersSet) {
        // Here min defaults to 1, unlike 0 in updateControls, so a missing validator never makes
        // isRequired true.
        val minMaxAggregate: Int = set.minMaxAggregateQuantityValidator?.min ?: 1

        val currentAggregate: Int = selectedModifierHelper
            .getAggregateQuantity(item.node, set)

        // For example, with min 3, a current total of 2 gives true, while 0 or 3 give false;
        // nothing selected is left to set.isRequired.
        val isRequired = if (currentAggregate in 1 until minMaxAggregate) {
            true
        } else {
            false
        }

        val resources = b.rootView.resources
        with(b) {
            requiredText.isVisible = isRequired || set.isRequired
            requiredText.setTextColorRes(R.color.primary)

            requiredText.text = if (isRequired && !set.isRequired) {
                resources.getString(R.string.x_selected, currentAggregate, minMaxAggregate)
            } else resources.getString(R.string.menu_item_property_required)
        }
    }

    /**
     * Restyles every row from the helper's current counts.
     */
    private fun updatePrices(binding: UnavailableBinding, set: ModifiersSet) {
        with(binding) {

            // Each missing validator falls back to a default: max 1 for the counts and min 0 for
            // the choice quantity.
            val maxModifiers: Int = set.minMaxValidator?.max ?: 1
            val currentModifierCount: Int = selectedModifierHelper
                .getSelectedModifiersForSet(item.node, set)
                .size

            val maxMaxAggregate: Int = set.minMaxAggregateQuantityValidator?.max ?: 1

            val currentAggregate: Int = selectedModifierHelper
                .getAggregateQuantity(item.node, set)

            val minChoiceQty: Int = set.minMaxChoiceQuantityValidator?.min ?: 0
            // All three limits must hold. For example, with max 5 and minChoiceQty 2, a total of 3
            // passes since 3 < 5 and 3 <= 3, while 4 fails since 4 > 3.
            val isCanAddMore: Boolean = (currentModifierCount < maxModifiers) &&
                    (currentAggregate < maxMaxAggregate) &&
                    (currentAggregate <= maxMaxAggregate - minChoiceQty)

            container.forEach {
                // Every container child must be a row from bind with a Modifier tag, or this cast
                // throws.
                val m: Modifier = it.tag as Modifier

                val isDisabled =
                    !item.isAvailable || !item.isSetAvailable || !m.isAvailable

                val isPlusWithinAggregate = selectedModifierHelper
                    .isModifierPlusAvailable(item.node, m.id, set)

                val currentModifierQuantity: Int = selectedModifierHelper
                    .getModifierQuantity(item.node, m.id, set)

                it.findViewById<View>(R.id.bMinus)
                    .isVisible = currentModifierQuantity > 0

                it.findViewById<TextView>(R.id.tvQuantity)
                    .apply {
                        this.isVisible = currentModifierQuantity > 0
                        text = currentModifierQuantity.toString()
                    }

                // A row that already has a quantity counts as addable even when the set-wide
                // limits are reached.
                val isCanAdd = isCanAddMore || currentModifierQuantity > 0

                val plusButton: Button = it.findViewById(R.id.bPlus)
                // A selected row always gets the filled style, even if it is disabled; otherwise
                // the active or inactive empty style depends on isCanAdd.
                plusButton.setBackgroundResource(
                    when {
                        currentModifierQuantity >= 1 -> R.drawable.b_plus
                        isCanAdd && !isDisabled -> R.drawable.b_plus_empty
                        else -> R.drawable.b_plus_empty_inactive
                    }
                )
                // Whether the button is enabled comes from the helper's per-modifier check,
                // independent of the style chosen above.
                plusButton.isEnabled = isPlusWithinAggregate

                val titleText: TextView = it.findViewById(R.id.tvTitle)
                titleText.isEnabled = isPlusWithinAggregate
                titleText.setTextAppearance(
                    if (isCanAdd && !isDisabled) {
                        R.style.Headline17B22L
                    } else {
                        R.style.Headline17Sb22L
                    }
                )
                titleText.setTextColorRes(
                    if (isCanAdd && !isDisabled) {
                        R.color.black
                    } else {
                        R.color.grey
                    }
                )

                val isPriceActive = currentAggregate <= maxMaxAggregate
                        && currentModifierQuantity > 0

                val priceText: TextView = it.findViewById(R.id.tvPrice)
                // A zero quantity counts as 1, so unselected rows show the unit price. For
                // example, a price of 50 shows 150 at quantity 3 and 50 at quantity 0; a null
                // price shows 0.
                priceText.text = ((m.price ?: 0) * (currentModifierQuantity.takeIf { count ->
                    count != 0
                } ?: 1)).formatPercentSecondary()
                priceText.setTextAppearance(
                    if (isPriceActive && !isDisabled) {
                        R.style.Headline17B22L
                    } else {
                        R.style.Headline17Sb22L
                    }
                )
                priceText.setTextColorRes(
                    if (isPriceActive && !isDisabled) {
                        R.color.black
                    } else {
                        R.color.grey
                    }
                )
            }
        }
    }
}
