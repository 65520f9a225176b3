/*
 * A bottom sheet that shows a Compose filters window and hands the chosen filters back to the
 * discovery screen. On creation it copies the activity-scoped search query into its own filters
 * view model once. Taps in the window go through a listener, and most of them just call the
 * matching filters view model method. Apply pushes the filters model's pending query update to the
 * shared discovery model and closes the sheet.
 */
package com.zenvara.client.features.discovery.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.PriceRate
import com.zenvara.client.features.discovery.DiscoveryVM
import com.zenvara.client.features.discovery.filters.ui.FiltersListener
import com.zenvara.client.features.discovery.filters.ui.FiltersWindow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FiltersDialog : RoundedTopBottomSheetDialogFragment() {

    /**
     * No input field is handed to the base sheet.
     */
    override val initialInputField: EditText? = null

    /**
     * This model is scoped to this dialog, so its filter edits are kept apart from the live search
     * until Apply.
     */
    private val filtersVM: FiltersVM by viewModel()
    /**
     * This model is scoped to the host activity, so the discovery screen reads the same search
     * query.
     */
    private val discoveryVM: DiscoveryVM by activityViewModel()

    /**
     * take(1) copies only the first query value. Later changes to the discovery query are not
     * mirrored into the filters. flowWithLifecycle delays that read until the dialog's lifecycle
     * is at least STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seed the filters with the current query once
        discoveryVM.searchQuery
            .flowWithLifecycle(lifecycle)
            .take(1)
            .onEach { filtersVM.setSearchQuery(it) }
            .launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lets scroll events from the Compose content reach a nested-scrolling parent such as
        // the sheet.
        view.isNestedScrollingEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's lifecycle is destroyed, not the
            // view's.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@FiltersDialog)
            )
            setContent {
                FiltersWindow(
                    viewModel = filtersVM,
                    listener = object : FiltersListener {
                        override fun onClose() {
                            dismiss()
                        }

                        override fun onForYouClick() {
                            filtersVM.onForYouClick()
                        }

                        override fun onDealsClick() {
                            filtersVM.onDealsClick()
                        }

                        override fun onOpenNowClick() {
                            filtersVM.onOpenNowClick()
                        }

                        override fun onPriceClick(rate: PriceRate) {
                            filtersVM.onPriceClick(rate = rate)
                        }

                        override fun onDietaryClick(dietary: DietaryPref) {
                            filtersVM.onDietaryClick(dietary = dietary)
                        }

                        override fun onClear() {
                            filtersVM.onClear()
                        }

                        override fun onApply() {
                            // If there is no pending update, Apply does nothing and the sheet
                            // stays open.
                            filtersVM.searchQueryUpdate?.let { searchQueryUpdate ->
                                discoveryVM.setSearchQuery(searchQueryUpdate)
                                dismiss()
                            }
                        }
                    },
                )
            }
        }
    }
}
