/*
 * Shows a bottom sheet, built with Compose, that lists unavailable modifiers and passes each user
 * choice to the checkout view model shared with the host activity. The fragment hands that view
 * model and its own ModifiersHelper to UnavailableModifiersWindow. It turns each listener callback
 * into one view model call. Update and remove-all also dismiss the sheet, while single removals
 * and expand or collapse leave it open.
 */
package com.zenvara.client.features.checkout.unavailable_modifiers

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
import com.zenvara.client.features.checkout.models.actions.UpdateItemAction
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UnavailableModifiersDialog : RoundedTopBottomSheetDialogFragment() {

    /**
     * activityViewModel gives the host activity's instance, so changes made from this sheet stay
     * visible to the checkout screen after it closes.
     */
    private val checkoutVM: CheckoutVM by activityViewModel()
    private val modifiersHelper = ModifiersHelper()

    override val initialInputField: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Ties the composition to this fragment's lifecycle, so it is disposed when the fragment
        // is destroyed.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@UnavailableModifiersDialog)
        )
        setContent {
            UnavailableModifiersWindow(
                viewModel = checkoutVM,
                modifiersHelper = modifiersHelper,
                listener = object : UnavailableModifiersListener {
                    override fun onUpdate(action: UpdateItemAction) {
                        checkoutVM.updateItem(action)
                        dismiss()
                    }

                    // Unlike onUpdate and onRemoveAll, this does not dismiss, so the sheet stays
                    // open for the remaining entries.
                    override fun onRemove(itemIndex: Int) {
                        checkoutVM.deleteUnavailableModifier(itemIndex)
                    }

                    override fun onRemoveAll() {
                        checkoutVM.deleteAllUnavailableModifiers()
                        dismiss()
                    }

                    override fun onItemExpand(itemIndex: Int) {
                        checkoutVM.onItemExpand(itemIndex)
                    }

                    override fun onItemCollapse(itemIndex: Int) {
                        checkoutVM.onItemCollapse(itemIndex)
                    }

                    override fun onClose() {
                        dismiss()
                    }
                }
            )
            // SideEffect runs after every successful composition, so expandSheet is called again
            // on each recomposition, not only the first.
            SideEffect {
                expandSheet()
            }
        }
    }

}
