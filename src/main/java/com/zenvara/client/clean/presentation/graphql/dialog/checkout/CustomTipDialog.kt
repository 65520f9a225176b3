/*
 * Bottom-sheet dialog where the user enters a custom tip in cents. The tip must be at least the
 * minimum read from the shared OrderVM and at most the subtotal passed in the navigation
 * arguments. onCreateView reads the arguments and wires the buttons and the min-tip observer.
 * Validation runs only when Save is tapped, and any later edit hides the error again.
 */
package com.zenvara.client.clean.presentation.graphql.dialog.checkout

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.showKeyboard
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.numberFormat
import com.zenvara.client.views.tips.LabelledEditText
import databinding.CustomTipDialogBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.roundToInt

class CustomTipDialog : RoundedTopBottomSheetDialogFragment(false, true) {

    private val orderVM: OrderVM by sharedViewModel()
    /**
     * Upper bound for the tip in cents; stays -1 until onCreateView copies it from the arguments.
     */
    private var subtotal: Int = -1

    private lateinit var binding: CustomTipDialogBinding

    /**
     * Scales a currency amount to cents with rounding, e.g. 12.5 becomes 1250; a null amount
     * yields 0.
     */
    private fun convertToCents(sum: Number?): Int {
        return (sum?.toDouble()?.times(100))?.roundToInt() ?: 0
    }

    /**
     * Commas become dots first, so "12,50" is handed to numberFormat() as "12.50"; blank input
     * counts as 0, and text the parser rejects becomes null and thus 0 too.
     */
    private fun parseAmountInCents(str: String): Int {
        val fixedNumberString = str.replace(',', '.')
        return if (fixedNumberString.isBlank()) {
            0
        } else {
            convertToCents(runCatching { numberFormat().parse(fixedNumberString) }.getOrNull())
        }
    }

    private fun setupMinTipHint(minTip: Int) {
        val message: String = getString(R.string.order_preview_custom_tip_min_tip_hint, minTip.formatPercentPrimary())
        with(binding) {
            // The hint shows only when a positive minimum exists, but the error hint text is
            // preset either way.
            tvMinTipHint.isVisible = minTip > 0
            tvMinTipHint.text = message
            tvMinTipErrorHint.text = message
        }
    }

    private fun setupTipAmountHandler() {
        binding.etCustomTip.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvMinTipErrorHint.isVisible = false
            }
        })

        binding.customTipClear.setOnClickListener {
            binding.etCustomTip.showKeyboard()
        }
    }

    private fun validateCustomTip(it: Editable?): Boolean {
        val inputString = it?.toString().orEmpty()
        val tipValueInCents = parseAmountInCents(inputString)
        val minTipInCents = orderVM.onMinTipCurrencyEquivalent.value ?: 0

        // Both bounds are inclusive: with a minimum of 500 and a subtotal of 2000, typing 25 gives
        // 2500, which fails and shows the max-tip message.
        val isValid = minTipInCents <= tipValueInCents && tipValueInCents <= subtotal
        // Empty input parses to 0 and is invalid whenever the minimum is above 0, yet the error
        // stays hidden; isInvisible keeps the hint's space in the layout.
        binding.tvMinTipErrorHint.isInvisible = isValid || inputString.isEmpty()
        if (!isValid) {
            if (tipValueInCents < minTipInCents) {
                binding.tvMinTipErrorHint.text = getString(R.string.order_preview_custom_tip_min_tip_hint, minTipInCents.formatPercentPrimary())
            }
            // Checked after the minimum, so if both bounds fail this message is the one shown.
            if (tipValueInCents > subtotal) {
                binding.tvMinTipErrorHint.text = getString(R.string.order_preview_custom_tip_max_tip_hint, subtotal.formatPercentPrimary())
            }
            binding.etCustomTip.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        binding.customTipClear.isVisible = !inputString.isBlank()
        return isValid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomTipDialogBinding.inflate(inflater, container, false)

        val arguments: CustomTipDialogArgs by navArgs()
        subtotal = arguments.subtotal
        val total = arguments.total

        binding.ivDown.setDebouncedClickListener {
            findNavController().navigateUp()
        }
        binding.btSave.setDebouncedClickListener {
            if (validateCustomTip(binding.etCustomTip.text)) {
                orderVM.saveCustomTip(parseAmountInCents(binding.etCustomTip.text.toString()))
                // Closing goes through the down arrow's listener, so saving and dismissing share
                // one navigation path.
                binding.ivDown.performClick()
            }
        }
        // Runs with the current minimum if one is set and again on each change, tied to the view
        // lifecycle.
        orderVM.onMinTipCurrencyEquivalent.observe(viewLifecycleOwner) { minTip: Int ->
            setupMinTipHint(minTip)
        }
        binding.tvOrderTotal.text = getString(R.string.order_preview_order_total, total.formatPercentPrimary())

        setupTipAmountHandler()
        binding.etCustomTip.setLabel("$")

        return binding.root
    }

    /**
     * Lazy so binding is read only on first access; reaching it before onCreateView throws because
     * binding is lateinit.
     */
    override val initialInputField: LabelledEditText by lazy { binding.etCustomTip }
}
