/*
 * Edits dietary preferences against an activity-scoped DietaryPrefsVM shared with the hosting
 * activity. Adapter selections go into the view model, and its prefs LiveData feeds the adapter
 * back. Submitting shows an overlay and saves. Success sets result 101 and finishes the activity,
 * while an error shows a dialog that either reloads or closes. The binding is inflated first
 * because every init step reads it.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.AnimResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.dietary.settings.rv.DpCategoryAdapter
import com.zenvara.client.clean.presentation.viewmodel.dietary.ButtonText
import com.zenvara.client.clean.presentation.viewmodel.dietary.DietaryPrefsVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import app.binding.DpSettingsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DpSettingsFragment : Fragment() {

    private lateinit var binding: DpSettingsBinding

    private val dietaryPrefsVM: DietaryPrefsVM by activityViewModel()
    private lateinit var adapter: DpCategoryAdapter

    /**
     * The transition is overridden right after finish() so this slide pairing, not the default
     * one, animates the exit.
     */
    private fun closeScreen() {
        requireActivity().finish()
        val fadeInId = AnimResources.slide_in_left_with_fade
        val fadeOutId = AnimResources.slide_out_right
        requireActivity().overridePendingTransition(fadeInId, fadeOutId)
    }

    private fun initToolbar(){
        binding.toolbar.setNavigationOnClickListener {
            closeScreen()
        }
    }

    private fun initRecycler() {

        // Selection changes only go to the view model. The list is refreshed when the prefs
        // LiveData below delivers the updated state.
        adapter = DpCategoryAdapter(object : DpCategoryAdapter.Listener {
            override fun onItemSelected(id: Int, selected: Boolean) {
                dietaryPrefsVM.updateDpItemSelection(id, selected)
            }

            override fun onCommentClicked() {
                // The comment is null if prefs have not been delivered to the adapter yet.
                findNavController().navigateSafely(
                    DpSettingsFragmentDirections.navActionSettingsToComment(adapter.prefs?.comment)
                )
            }
        })
        binding.rvDietaryPrefs.adapter = adapter

        dietaryPrefsVM.loadDietaryPrefs()
        observeLiveData(dietaryPrefsVM.prefs) {
            adapter.prefs = it
        }
    }

    private fun initButton() {
        with(binding.bSubmit) {
            setDebouncedClickListener {
                // The overlay covers the screen while the save runs; on success the activity
                // finishes.
                binding.vOverlay.visibility = View.VISIBLE
                dietaryPrefsVM.saveDietaryPrefs()
            }

            this@DpSettingsFragment.observeLiveData(dietaryPrefsVM.button) {
                isEnabled = it.isEnabled
                // The when is exhaustive over ButtonText, so adding a value forces a new label
                // here.
                setText(when (it.text) {
                    ButtonText.NO_PREFERENCES -> getString(StringResources2.dp_button_no_preferences)
                    ButtonText.UPDATE -> getString(StringResources2.update)
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DpSettingsBinding.inflate(inflater, container, false)
        initToolbar()
        initRecycler()
        initButton()

        addBackPressedCallback {
            closeScreen()
        }

        // on update success
        observeLiveData(dietaryPrefsVM.onUpdateSuccess) {
            // The result is set before closeScreen() so the finishing activity carries code 101.
            requireActivity().setResult(101)
            closeScreen()
        }

        // error
        dietaryPrefsVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            // The flag is fresh for each error event. It lets the dismiss listener tell a retry
            // apart from any other way of closing the dialog.
            var retrying = false
            GenericDialog.newInstance(
                getString(StringResources2.whoops),
                getString(StringResources2.error_descr),
                rightButton = null,
                leftButton = getString(StringResources2.try_again),
                addCloseIcon = true
            ).withOnDismissListener {
                // Any dismissal without a retry leaves the screen, since there is no data to edit.
                if (!retrying) closeScreen()
            }.withOnKeyListener { dialog, _ ->
                retrying = true
                // retrying is already true before dismiss() runs, so the dismiss listener keeps
                // the screen open while prefs reload.
                dietaryPrefsVM.loadDietaryPrefs()
                dialog.dismiss()

            }.show(childFragmentManager, "request_error")
        }.launchIn(lifecycleScope)

        // submit button loading state
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is tied to the view lifecycle, so it stops when the binding's view is
            // destroyed.
            dietaryPrefsVM.isLoading.collectLatest { isLoading ->
                binding.bSubmit.setLoading(isLoading)
            }
        }
        return binding.root
    }
}
