/*
 * Builds a tax breakdown from the navigation arguments. It inflates one row per tax into the
 * container, then shows the summed total under the rows.
 */
package com.zenvara.client.clean.presentation.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.models.restaurant.TaxSummary
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.DialogTaxesBinding
import app.binding.TaxViewBinding

class TaxesDialog: RoundedTopBottomSheetDialogFragment() {
    override val initialInputField: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogTaxesBinding.inflate(inflater, container, false)
        val args by navArgs<TaxesDialogArgs>()

        // Example: prices 5 and 3 give a total of 8. An empty array gives no rows and a total of
        // 0.
        val taxInfos = args.taxInfo.toList()
        val taxSummary = TaxSummary(
            taxes = taxInfos,
            totalSum = args.taxInfo.sumBy { it.price }
        )

        binding.gotItButton.setDebouncedClickListener {
            dismiss()
        }

        // Clearing the container first means it holds exactly one row per tax.
        binding.taxContainer.removeAllViews()
        taxSummary.taxes.forEach {
            // Passing true attaches each inflated row straight to the container, in the same order
            // as the argument array.
            val tInfoBinding = TaxViewBinding.inflate(inflater, binding.taxContainer, true)
            tInfoBinding.taxTitleLabel.text = it.name
            tInfoBinding.taxDescriptionLabel.text = it.description
            // TextUtils.isEmpty treats null like "", so a missing description hides the label and
            // leaves no empty gap.
            tInfoBinding.taxDescriptionLabel.isVisible = !TextUtils.isEmpty(it.description)
            // Each price goes through the same percent formatter as the total, so the rows and the
            // total read consistently.
            tInfoBinding.priceLabel.text = it.price.formatPercentPrimary()
        }

        binding.totalPriceText.text = taxSummary.totalSum.formatPercentPrimary()

        return binding.root
    }
}
