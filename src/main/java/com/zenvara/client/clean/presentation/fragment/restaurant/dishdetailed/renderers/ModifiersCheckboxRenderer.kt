/*
 * Renders one modifier set of a dish as an Epoxy model, with a title, a hint, a required marker
 * and one checkbox row per modifier, all rebuilt from scratch on every bind. The starting check
 * state comes from selections already recorded in SelectedModifierHelper, or from each modifier's
 * default when the set has none. User toggles are reported through OnModifierClickCallback. After
 * the rows are built and after each toggle, the set's min/max validator decides whether unchecked
 * rows stay enabled and whether the required text is highlighted. Rows in the container keep the
 * order of set.modifiers, and the index-based helpers depend on that.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.OnModifierClickCallback
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersCheckboxItemUI
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper
import com.zenvara.client.core.ext.formatPercentSecondary
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet

import app.binding.ModifierCheckBinding

abstract class ModifiersCheckboxRenderer : EpoxyModelWithHolder<ModifiersHolder>() {

    @EpoxyAttribute
    lateinit var selectedModifierHelper: SelectedModifierHelper

    @EpoxyAttribute
    lateinit var callback: OnModifierClickCallback

    @EpoxyAttribute
    lateinit var item: ModifiersCheckboxItemUI

    override fun getDefaultLayout(): Int = R.layout.list_product_modifier_item

    override fun bind(holder: ModifiersHolder) {
        holder.binding.apply {

            // Removes rows left from an earlier bind of a recycled holder, so the container holds
            // only this set's rows and child i matches set.modifiers[i].
            container.removeAllViews()
            titleText.text = item.set.title
            val hint = holder.helper.getHint(item.set)
            hintText.text = hint
            hintText.isVisible = hint.isNotEmpty()
            requiredText.isVisible = item.set.isRequired && item.isSetAvailable

            if (!item.isSetAvailable) {
                unavailableView.setContent {
                    UnavailableBadge()
                }
            } else {
                unavailableView.removeAllViews()
            }

            // These are the ids already recorded for this set. An empty list means nothing has
            // been recorded yet, which sends each row into the default-based branch below.
            val selectedIds =
                selectedModifierHelper.getSelectedModifiersForSet(item.node, item.set).map { it.id }

            item.set.modifiers.forEach { modifier ->
                val binding = ModifierCheckBinding.inflate(LayoutInflater.from(rootView.context), null, false)
                binding.cbModifier.text = modifier.title
                binding.cbModifier.tag = modifier
                binding.tvPrice.isVisible = (modifier.price != 0)
                binding.ivNext.isVisible =
                    modifier.modifiersSets.isNotEmpty() && modifier.isAvailable
                binding.tvPrice.text = (modifier.price ?: 0).formatPercentSecondary()
                if (!modifier.isAvailable && item.isSetAvailable) {
                    binding.cvUnavailable.setContent {
                        UnavailableBadge()
                    }
                    binding.cbModifier.isEnabled = false
                    binding.cbModifier.setTextColorRes(R.color.grey)
                } else {
                    binding.cvUnavailable.removeAllViews()
                }
                // With no recorded selection, defaults are applied and reported through the
                // callback so the helper records them. Otherwise only matching rows are checked
                // and nothing is reported, while the other rows keep the unchecked state of a
                // fresh inflate.
                if (selectedIds.isEmpty()) {
                    binding.cbModifier.isChecked = modifier.isDefault
                    binding.cbModifier.setMarkChecked(
                        binding.cbModifier.isChecked, withCallback = true
                    )
                } else if (selectedIds.contains(modifier.id)) {
                    binding.cbModifier.isChecked = true
                    binding.cbModifier.setMarkChecked(
                        binding.cbModifier.isChecked, withCallback = false
                    )
                }
                // The listener is attached only after the initial isChecked writes, so those
                // writes do not fire it.
                if (item.isAvailable && modifier.isAvailable) {
                    binding.cbModifier.setOnCheckedChangeListener { chb, isChecked ->
                        chb.setMarkChecked(isChecked, withCallback = true, isClicked = true)
                        handleNonCheckedModifiersAvailability(item.set, container, requiredText)

                        // a modifier with nested sets stays unchecked unless the helper has it selected
                        val selectedModifiers =
                            selectedModifierHelper.getSelectedModifiersForSet(item.node, item.set)
                        val selectedInCurrentSet =
                            selectedModifiers.any { it.id == modifier.id }
                        // After the callback, a modifier with nested sets stays checked only if
                        // the helper recorded it. Otherwise the box is reset, which fires this
                        // listener again with isChecked false.
                        if (modifier.modifiersSets.isNotEmpty() && !selectedInCurrentSet) {
                            chb.isChecked = false
                        }
                    }
                } else {
                    binding.cbModifier.setOnCheckedChangeListener(null)
                }

                val modifiersText =
                    selectedModifierHelper.getSelectedText(item.node, modifier, rootView.resources)
                binding.tvModifiers.apply {
                    if (modifiersText.isEmpty()) {
                        isVisible = false
                    } else {
                        isVisible = true
                        text = modifiersText
                    }
                }

                container.addView(binding.root)

            }
            handleNonCheckedModifiersAvailability(item.set, container, requiredText)
            expandTouchArea(container)

            if (!item.isAvailable || !item.isSetAvailable) {
                disableAll(container)
            }
        }
    }

    /**
     * Uses a bold font when checked and a medium font when not. Unchecking also clears and hides
     * the tvModifiers summary in the same row. When withCallback is set, the change is reported
     * with the Modifier stored in the checkbox tag.
     */
    private fun CompoundButton.setMarkChecked(
        isChecked: Boolean,
        withCallback: Boolean,
        isClicked: Boolean = false
    ) {
        typeface = ResourcesCompat.getFont(
            context, if (isChecked) R.font.bold else R.font.medium
        )

        if (!isChecked) {
            val tvModifiers = (parent as ViewGroup).findViewById<TextView>(R.id.tvModifiers)
            tvModifiers.text = ""
            tvModifiers.isVisible = false
        }
        if (withCallback) {
            callback.onClick(
                item.product,
                item.set,
                tag as Modifier,
                null,
                isChecked,
                isClicked
            )
        }
    }

    private fun CheckBox.setCbMarkEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        val llRoot = parent as ViewGroup
        llRoot.apply {
            alpha = if (isEnabled) 1f else .5f
            if (!isEnabled) {
                findViewById<TextView>(R.id.tvModifiers).text = ""
            }
        }
    }

    /**
     * Expects every row to be a ViewGroup whose first child is the CheckBox.
     */
    private fun collectItems(container: ViewGroup): List<CheckBox> {
        return mutableListOf<CheckBox>().apply {
            for (i in 0 until container.childCount) {
                val llRoot = container.getChildAt(i) as ViewGroup
                val chb = llRoot.getChildAt(0) as CheckBox
                add(chb)
            }
        }.toList()
    }

    private fun handleNonCheckedModifiersAvailability(
        set: ModifiersSet, container: ViewGroup, tvRequired: TextView
    ) {
        val all = collectItems(container)
        val checkedItemsNumber = all.filter { it.isChecked }.size

        val validator = set.minMaxValidator
        // A max of 0 or a missing validator means there is no upper limit. For example, with max 2
        // and two rows checked, canSelectMore is false and every unchecked available row is
        // disabled.
        val canSelectMore = checkedItemsNumber < (validator?.max ?: 0) || (validator?.max ?: 0) == 0
        // Elvis binds tighter than <, so the count is compared against min, or against 0 when
        // there is no validator.
        val belowMin = checkedItemsNumber < validator?.min ?: 0

        // Unavailable modifiers are skipped, so they keep the disabled state set during bind.
        // Checked rows are never disabled here.
        all.forEachIndexed { index, chb ->
            if (!set.modifiers[index].isAvailable) {
                return@forEachIndexed
            }
            if (!chb.isChecked) {
                chb.setCbMarkEnabled(canSelectMore)
            }
        }

        val textColor = if (belowMin) R.color.primary else R.color.grey
        tvRequired.setTextColorRes(textColor)
    }

    /**
     *  Expands click area to the whole parent element, not only `CheckBoxView`
     */
    private fun expandTouchArea(container: LinearLayout) {
        for (i in 0 until container.childCount) {
            val llRoot = container.getChildAt(i)
            if (!item.set.modifiers[i].isAvailable) {
                continue
            }
            llRoot.setOnClickListener {
                val root = it as ViewGroup
                val chb = root.getChildAt(0) as CheckBox
                // Toggling isChecked fires the checkbox listener, so a tap on the row takes the
                // same path as a tap on the box. Disabled rows ignore the tap.
                if (chb.isEnabled) {
                    chb.isChecked = !chb.isChecked
                }
            }
        }
    }

    /**
     * Dims every row to half alpha, disables its box and clears its summary text, checked or not.
     */
    private fun disableAll(container: ViewGroup) {
        val all = collectItems(container)
        all.forEach {
            it.setCbMarkEnabled(isEnabled = false)
        }
    }
}
