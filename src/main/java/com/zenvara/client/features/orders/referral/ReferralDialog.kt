/*
 * Shows the referral window as a rounded bottom sheet fragment whose content is a Compose view. On
 * first creation it passes its restaurant id to a Koin-provided view model, then closes itself
 * whenever the view model's dismiss flow emits true. The composed window gets the view model and a
 * listener: close dismisses the sheet, and share passes the activity to the view model.
 */
package com.zenvara.client.features.orders.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * JvmOverloads adds the no-argument constructor the fragment framework uses on recreation, and on
 * that path restaurantId is 0.
 */
class ReferralDialog @JvmOverloads constructor(
    private val restaurantId: Int = 0
) : RoundedTopBottomSheetDialogFragment() {

    private val referralVM: ReferralVM by viewModel()

    override var initialInputField: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on the first creation, so after recreation the view model keeps its restaurant.
        if (savedInstanceState == null) {
            referralVM.setRestaurantId(restaurantId)
        }
        // Close the dialog once the view model requests it
        referralVM.dismiss.flowWithLifecycle(lifecycle)
            .filter { it }
            .onEach { dismiss() }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's lifecycle is destroyed, not when the
        // view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@ReferralDialog))
        setContent {
            ReferralWindow(referralVM, object : ReferralListener {
                override fun onClose() {
                    dismiss()
                }

                override fun onShareLinkClick() {
                    // requireActivity throws if the fragment is no longer attached to an activity.
                    referralVM.onShare(requireActivity())
                }
            })
        }
    }
}
