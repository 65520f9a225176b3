/*
 * Shows the unavailable-items screen as a rounded bottom sheet whose content is built in Compose.
 * UnavailableItemsWindow receives the checkout view model, a composer instance and a listener.
 * That listener turns each user choice into view-model calls followed by dismissal. The sheet is
 * asked to expand after every successful composition.
 */
package com.zenvara.client.features.checkout.unavailable_items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.features.checkout.CheckoutVM
import com.zenvara.client.features.checkout.OrderExtrasComposer
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UnavailableItemsDialog : RoundedTopBottomSheetDialogFragment() {

    /**
     * Resolved through Koin at activity scope, so this dialog works on the same checkout state as
     * the activity that opened it rather than a private copy.
     */
    private val checkoutVM by activityViewModel<CheckoutVM>()
    override val initialInputField: EditText? = null
    private val extrasComposer = OrderExtrasComposer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The composition strategy ties disposal to this fragment, not to when the view is
        // detached from its window.
        return ComposeView(requireContext()).apply {
            // Dispose the Composition when the fragment's lifecycle is destroyed
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@UnavailableItemsDialog)
            )
            setContent {
                UnavailableItemsWindow(
                        viewModel = checkoutVM,
                        extrasComposer = extrasComposer,
                        listener = object : UnavailableItemsListener {
                            override fun onClose() {
                                dismiss()
                            }

                            override fun onAddItems() {
                                // Unavailable items are cleared first, then the menu is opened,
                                // and the sheet closes last; onRemoveAll does the same clearing
                                // without navigating.
                                checkoutVM.deleteUnavailableItemsFromOrderIfNeeded()
                                checkoutVM.goToMenu()
                                dismiss()
                            }

                            override fun onRemoveAll() {
                                checkoutVM.deleteUnavailableItemsFromOrderIfNeeded()
                                dismiss()
                            }
                        }
                )
                // SideEffect runs after each successful recomposition, so expandSheet is called
                // again whenever the content recomposes, not only on first display.
                SideEffect {
                    expandSheet()
                }
            }
        }
    }
}
