/*
 * Shows one saved payment card's title and expiry and lets the user delete it. The card arrives as
 * a navigation argument in onCreateView and is displayed in onViewCreated. The options menu item
 * and the error dialog's action both open the same confirmation dialog. The delete result observed
 * from the view model dismisses that dialog, and only a true result shows a snackbar and navigates
 * back.
 */
package com.zenvara.client.legacy.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.PaymentActivity
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.core.ext.contentView
import com.zenvara.client.ext.setImmersiveMode
import com.zenvara.client.legacy.viewmodels.PaymentMethodsViewModel
import com.zenvara.client.views.Snackbar
import databinding.FragmentPaymentViewCardBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PaymentViewCardFragment : Fragment() {
  /**
   * No synchronization is used, so the view model is resolved on first access from whichever
   * lifecycle callback reads paymentVM.
   */
  private val paymentVMLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<PaymentMethodsViewModel>() }
  private val paymentVM: PaymentMethodsViewModel by paymentVMLazy

  private lateinit var binding: FragmentPaymentViewCardBinding
  /**
   * Assigned in onCreateView, so any read before that throws UninitializedPropertyAccessException.
   */
  private lateinit var paymentsMethod: PaymentMethodsViewModel.PaymentMethodItem
  /**
   * Replaced each time the confirmation is shown, so the delete observer dismisses whichever
   * dialog the field holds when the result arrives.
   */
  private lateinit var deleteDialog: GenericDialog

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    val deleteMenuItem = menu.add(R.string.payment_delete)
    // The listener returns the true from showDeleteConfirmation, marking the click as handled.
    deleteMenuItem?.setOnMenuItemClickListener { onDeleteMenuItemClicked(it) }
      ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    super.onCreateOptionsMenu(menu, inflater)
  }

  private fun onDeleteMenuItemClicked(deleteMenuItem: MenuItem) = showDeleteConfirmation()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    setHasOptionsMenu(true)
    val args: PaymentViewCardFragmentArgs by navArgs()
    paymentsMethod = args.paymentMethod.let { PaymentMethodsViewModel.PaymentMethodItem(it) }
    binding = FragmentPaymentViewCardBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    activity?.setImmersiveMode(true, true)
    binding.fragmentPaymentViewCardTitleTextView.text = paymentsMethod.title
    binding.fragmentPaymentViewCardExpiryTextView.text = paymentsMethod.expiryText
    // Bound to the view lifecycle. Each error text opens the activity's error dialog, whose action
    // reopens the delete confirmation.
    paymentVM.getErrorText().observe(viewLifecycleOwner) { errorText -> onPaymentActionResult(errorText) }
  }

  private fun onPaymentActionResult(errorText: String) {
    // The cast throws ClassCastException if the host activity is not a PaymentActivity.
    val paymentActivity = activity as PaymentActivity
    paymentActivity.showErrorDialog(errorText) { onPaymentMethodDeleteRequested() }
  }

  private fun onPaymentMethodDeleteRequested() = showDeleteConfirmation()

  private fun showDeleteConfirmation(): Boolean {
    val deleteConfirmationMessage = getString(R.string.payment_delete_confirmation)
    deleteDialog = GenericDialog.newInstance(
      deleteConfirmationMessage,
      null,
      null,
      "No",
      "Yes"
    ).withOnKeyListener { dialog, keyCode ->
      when (keyCode) {
        // The negative button key starts the deletion and shows a progress loader while it runs.
        DialogInterface.BUTTON_NEGATIVE -> {
          dialog.showIntermediateProgressLoader()
          // The !! throws if the card has no id. A null result leaves the dialog open with its
          // loader, any non-null result dismisses it, and only true continues.
          paymentVM.deleteCard(paymentsMethod.method.id!!)
            .observe(viewLifecycleOwner) { cardDeleted ->
              cardDeleted?.also {
                deleteDialog.dismiss()
              }

              if(cardDeleted == true) {
                showDeletedSnackbarAndNavigateBack()
              }
            }
        }
        DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
        else -> {
          // NO-OP
        }
      }
    }
    deleteDialog.show(parentFragmentManager, "delete_card")
    return true
  }

  private fun showDeletedSnackbarAndNavigateBack () {
    val confirmationSnackBar = Snackbar(
      activity as FragmentActivity,
      R.string.payment_card_deleted
    )

    // If short_animation_time were 200, the snackbar would be posted after 250 ms.
    val delayTime = resources.getInteger(R.integer.short_animation_time).toLong() + 50
    activity?.contentView?.postDelayed({ confirmationSnackBar.show() }, delayTime)
    // Navigation happens at once, and the snackbar posted on the activity's content view appears
    // after it.
    findNavController().navigateUp()
  }
}
