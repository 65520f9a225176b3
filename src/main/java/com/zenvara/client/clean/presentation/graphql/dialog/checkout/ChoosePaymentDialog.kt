/*
 * A bottom sheet lists preferred payment methods, lets the user pick one, and can start
 * PaymentActivity to add a new one. Google Pay availability from the activity-shared restaurant
 * view model is passed to the payment view model, and each preferableMethods emission builds a new
 * adapter. Picking a card stores it, closes the sheet and reloads the shared order. Launching
 * PaymentActivity sets a flag that makes the next onResume close the sheet.
 */
package com.zenvara.client.clean.presentation.graphql.dialog.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import com.zenvara.client.PaymentActivity
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.legacy.models.PaymentMethod
import com.zenvara.client.legacy.viewmodels.PaymentMethodsViewModel
import logging.Logger
import adapters.PaymentMethodsAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.PaymentDialogBinding
import java.util.concurrent.atomic.AtomicBoolean

class ChoosePaymentDialog : RoundedTopBottomSheetDialogFragment() {

  private val restaurantVM: RestaurantActivityVM by sharedViewModel()
  internal val paymentVM: PaymentMethodsViewModel by viewModel()
  internal val orderVM: OrderVM by sharedViewModel()

  /**
   * Set only when PaymentActivity is launched, and cleared by getAndSet in onResume, so a single
   * return closes the sheet once.
   */
  private val isPaymentStarted = AtomicBoolean()
  private lateinit var adapter: PaymentMethodsAdapter
  private lateinit var binding: PaymentDialogBinding

  override val initialInputField: EditText? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = PaymentDialogBinding.inflate(inflater, null, false)
    with(binding) {
      ivDown.setDebouncedClickListener { findNavController().popBackStack() }

      // Each availability value is forwarded to paymentVM, and then its preferable methods are
      // reset.
      restaurantVM.onGPayChecked.observe(viewLifecycleOwner, {
        Logger.log("RTX onGPayChecked=$it")
        paymentVM.onGooglePayAvailable(it)
        paymentVM.resetPreferableMethods()
      })

      paymentVM.preferableMethods.observe(viewLifecycleOwner, {
        // onResume's observer calls adapter.setItems, so this assignment must happen first;
        // reading the lateinit adapter before that throws UninitializedPropertyAccessException.
        adapter = PaymentMethodsAdapter(it, object : PaymentMethodsAdapter.OnCardClickListener {
          override fun onCardClicked(card: PaymentMethod) {
            // The selection is stored before the sheet pops, and reloadOrder runs afterwards on
            // the activity-shared OrderVM.
            paymentVM.selectPaymentMethod(card)
            findNavController().popBackStack()
            orderVM.reloadOrder()
          }
        })
        binding.rvMethods.adapter = adapter
      })

      tvAddPaymentMethod.setDebouncedClickListener {
        isPaymentStarted.set(true)
        PaymentActivity.start(requireContext())
      }
    }

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // On every resume the methods are reset, and updates go into the existing adapter instead of a
    // new one.
    paymentVM.resetPreferableMethods()
    paymentVM.preferableMethods.observe(viewLifecycleOwner, {
      adapter.setItems(it)
    })

    // Coming back from adding a payment method closes the dialog
    if (isPaymentStarted.getAndSet(false)) {
      findNavController().popBackStack()
    }
  }
}
