/*
 * Builds a credit row from CreditBinding and adds it full-width to a LinearLayout.
 * composeCreditView marks a zero value in red with an alarm icon and the primary percent format;
 * any other value gets the tertiary format. A null or empty description strips the title's
 * compound drawables.
 */
package com.zenvara.client.clean.presentation.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.CreditBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.formatPercentTertiary
import com.zenvara.client.core.ext.setTextColorRes

fun addCreditToContainer(container: LinearLayout, view: View) {
    container.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
}

fun composeCreditView(context: Context, title: String, description: String?, value: Int): View {
    val binding = CreditBinding.inflate(LayoutInflater.from(context))
    // Only exactly 0 is highlighted; negative values take the normal path.
    if (value == 0) {
        binding.tvCreditValue.setTextColorRes(ColorResources.red)
        binding.tvCreditValue.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.ic_infoalarm, 0, 0, 0);
    }
    if (description.isNullOrEmpty()) {
        binding.tvCreditTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
    binding.tvCreditTitle.text = title
    binding.tvCreditValue.text = if (value == 0) value.formatPercentPrimary() else value.formatPercentTertiary()

    return binding.root
}
