/*
 * Binds one tip choice in a row of tip options. bind first applies the selected or plain text
 * styles and a click handler that passes the tip to the adapter's listener. It then sets the
 * title's parent constraints from the option's position and fills in the title and subtitle. Each
 * call sets every view it touches, so a recycled holder keeps no text, style or click target from
 * an earlier tip.
 */
package com.zenvara.client.adapters.checkout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.R
import com.zenvara.client.clean.entity.order.TipOptionItem
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.formatPercentPrimary
import databinding.ItemTipOptionBinding

class TipOptionVH(
    private val binding: ItemTipOptionBinding,
    private val listener: TipOptionsAdapter.OnTipClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        tip: TipOptionItem, isSelected: Boolean, isFirst: Boolean, isLast: Boolean,
        isOnlyOne: Boolean, showCurrencyOnly: Boolean
    ) {
        bindContainer(tip, isSelected)
        updateTitleConstraints(isFirst, isLast, isOnlyOne)
        bindTipText(tip, showCurrencyOnly)
    }

    private fun bindTipText(tip: TipOptionItem, showCurrencyOnly: Boolean) {
        val context = binding.root.context

        // Branch order decides the label. A custom tip is checked before the zero-percent case, so
        // a custom tip at 0 percent never shows the no-tip text. A non-custom 0 percent tip shows
        // the no-tip text even when showCurrencyOnly is set.
        when {
            tip.isCustomTip -> {
                // A custom tip with a positive currency equivalent shows that amount and the edit
                // subtitle. At 0 it falls back to the other-option label and hides the subtitle.
                if (tip.tipCurrencyEquivalent > 0) {
                    binding.tvTipAmountTitle.text = tip.tipCurrencyEquivalent.formatPercentPrimary()
                    binding.tvTipSubtitle.visibility = View.VISIBLE
                    binding.tvTipSubtitle.text = context.getString(R.string.order_preview_custom_tip_edit)
                } else {
                    binding.tvTipAmountTitle.text = context.getString(R.string.order_preview_tip_option_other)
                    binding.tvTipSubtitle.visibility = View.GONE
                }
            }
            tip.tipAmountPercent == 0 -> {
                binding.tvTipAmountTitle.text = context.getString(R.string.order_preview_tip_option_no_tip)
                binding.tvTipSubtitle.visibility = View.GONE
            }
            showCurrencyOnly -> {
                binding.tvTipAmountTitle.text = tip.tipCurrencyEquivalent.formatPercentPrimary()
                binding.tvTipSubtitle.visibility = View.GONE
            }
            else -> {
                // Example: a 15 percent tip gets the percent string formatted with 15 as its title
                // and its currency equivalent as the subtitle.
                binding.tvTipAmountTitle.text = context.getString(R.string.order_preview_tip_amount_percent, tip.tipAmountPercent)
                binding.tvTipSubtitle.visibility = View.VISIBLE
                binding.tvTipSubtitle.text = tip.tipCurrencyEquivalent.formatPercentPrimary()
            }
        }
    }

    // Anchors the title to the parent depending on the option's position in the row.
    private fun updateTitleConstraints(isFirst: Boolean, isLast: Boolean, isOnlyOne: Boolean) {
        val params = binding.tvTipAmountTitle.layoutParams
        // With any other kind of layout params the method changes nothing, so constraints apply
        // only when the title sits in a ConstraintLayout.
        if (params is ConstraintLayout.LayoutParams) {
            // The first option sets only q. The last option sets only s. A middle option sets q,
            // and also s unless isOnlyOne is true.
            if (isFirst) {
                params.q = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                if (isLast) {
                    params.s = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    params.q = ConstraintLayout.LayoutParams.PARENT_ID
                    if (!isOnlyOne) {
                        params.s = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }
        }
    }

    private fun bindContainer(tip: TipOptionItem, isSelected: Boolean) {
        // The listener is set on each bind, so a click reports the tip from the current bind and
        // not one from a recycled row.
        binding.root.setDebouncedClickListener {
            listener.onTipClick(tip)
        }

        // Both text appearances are picked from isSelected on every bind, so a row that was
        // selected earlier returns to the plain styles.
        binding.tvTipAmountTitle.setTextAppearance(
            if (isSelected) R.style.WhiteBack_Tips_Selected
            else R.style.WhiteBack_Tips
        )
        binding.tvTipSubtitle.setTextAppearance(
            if (isSelected) R.style.WhiteBack_TipsSub_Selected
            else R.style.WhiteBack_TipsSub
        )
    }
}
