/*
 * Takes a custom tip in a bottom sheet, checks it against the minimum tip from the shared OrderVM
 * and the subtotal from the navigation arguments, and saves it in cents. onCreateView reads the
 * arguments, wires the save, close and clear buttons, observes the minimum tip once for the hint,
 * and installs the text watcher and input filter. On save the text is validated first. A valid
 * amount goes to OrderVM.saveCustomTip, and the sheet then closes through the close icon. Any edit
 * clears the error text and turns save back on, while validation may turn it off again.
 */
package com.zenvara.client.clean.presentation.dialog.checkout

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
import app.binding.CustomTipDialogBinding
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.ext.getBottomSheetBehavior
import com.zenvara.client.ext.expand
import com.zenvara.client.ext.observeOnce
import com.zenvara.client.ext.replaceFilterOfType
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.views.tips.LabelledEditText
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlin.math.roundToInt

class CustomTipDialog : RoundedTopBottomSheetDialogFragment(makeSoftInput = true) {

  private lateinit var binding: CustomTipDialogBinding

  private val orderVM by activityViewModel<OrderVM>()

  /**
   * This stays -1 until onCreateView sets it, and the tip in cents is compared with it directly as
   * the upper bound.
   */
  private var subtotal: Int = -1

  /**
   * Lazy, so binding is read only when first needed after onCreateView has assigned it; reading it
   * before that throws.
   */
  override val initialInputField: LabelledEditText by lazy { binding.etCustomTip }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CustomTipDialogBinding.inflate(inflater, container, false)
    val args: CustomTipDialogArgs by navArgs()
    subtotal = args.subtotal

    binding.ivDown.setDebouncedClickListener {
      findNavController().popBackStack()
    }
    binding.btSave.setDebouncedClickListener {
      if (validateCustomTip(binding.etCustomTip.text)) {
        orderVM.saveCustomTip(parseAmountInCents(binding.etCustomTip.text.toString()))
        // Closing goes through the close icon's own handler, which pops the back stack.
        binding.ivDown.performClick()
      }
    }

    // Only the first minimum value shapes the hint text, while validation reads the view model's
    // current value at save time.
    orderVM.onMinTipCurrencyEquivalent.observeOnce(viewLifecycleOwner) { minTip ->
      setupMinTipHint(minTip)
    }
    binding.orderTotal.text = getString(
      StringResources2.order_preview_order_total,
      formatPercentPrimary(args.total)
    )
    setupTipAmountHandler()
    binding.etCustomTip.label = "$"
    binding.etCustomTip.replaceFilterOfType(CustomTipInputFilter())

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.getBottomSheetBehavior()?.expand()
  }


  private fun setupTipAmountHandler() {

    binding.etCustomTip.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Editing drops the old error text and turns save back on, so the next save tap checks the
        // input again.
        binding.tvMinTipErrorHint.clearText()
        if (!binding.btSave.isEnabled) {
          binding.btSave.isEnabled = true
        }
      }
    })

    binding.customTipClear.setOnClickListener {
      binding.etCustomTip.clearText()
    }
  }

  private fun setupMinTipHint(minTip: Int) {
    val minTipLabel = getString(
      StringResources2.order_preview_custom_tip_min_tip_hint,
      formatPercentPrimary(minTip)
    )

    // The hint is hidden when the minimum is zero or below, but both labels still get the text.
    binding.tvMinTipHint.isVisible = minTip > 0
    binding.tvMinTipHint.text = minTipLabel
    binding.tvMinTipErrorHint.text = minTipLabel
  }

  private fun validateCustomTip(it: Editable?): Boolean {
    val text = it?.toString().orEmpty()
    val tipCents = parseAmountInCents(text)
    val minTip = orderVM.onMinTipCurrencyEquivalent.value ?: 0
    // Both bounds are inclusive. With minTip 100 and subtotal 2000, "1" (100) and "20" (2000)
    // pass, but "0.99" (99) fails.
    val isValid = tipCents in minTip..subtotal

    with(binding) {
      // The error hint keeps its space in the layout while hidden
      tvMinTipErrorHint.isInvisible = !(!isValid && text.isNotEmpty())
      if (!isValid) {
        if (tipCents < minTip) {
          tvMinTipErrorHint.text = getString(
            StringResources2.order_preview_custom_tip_min_tip_hint,
            formatPercentPrimary(minTip)
          )
          btSave.isEnabled = false
        }

        // This check runs after the minimum check, so when the subtotal is below minTip and both
        // checks fail, the max-tip message wins.
        if (tipCents > subtotal) {
          tvMinTipErrorHint.text = getString(
            StringResources2.order_preview_custom_tip_max_tip_hint,
            formatPercentPrimary(subtotal)
          )
          btSave.isEnabled = false
        }

        etCustomTip.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
      }

      customTipClear.isVisible = text.isNotBlank()
    }
    return isValid
  }

  /**
   * A null from unparsable text counts as 0. Rounding is half-up, so 0.125 becomes 12.5 and then
   * 13.
   */
  private fun convertToCents(sum: Number?): Int = ((sum ?: 0.0).toDouble() * 100).roundToInt()

  // Accepts both comma and dot as the decimal separator
  private fun parseAmountInCents(str: String): Int {
    val sumStr = str.replace(',', '.')
    // Blank text gives 0 without trying to parse it.
    return if (sumStr.isBlank()) {
      0
    } else {
      convertToCents(sumStr.toDoubleOrNull())
    }
  }
}
