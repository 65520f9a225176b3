/*
 * Runs the note step of the dietary onboarding. It shows the allergies the user selected, lets
 * them type a free-text comment and submits the onboarding. The fragment shares DpOnboardingVM
 * with its activity. It reads preferences from prefs and writes the note back on every text
 * change. Keyboard changes, whether they come from system events, a tap on the phantom view, the
 * Done action or submit, all go through updateNote. That method switches between a collapsed,
 * disabled input and an editable one with a submit button.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import app.binding.FragmentDpOnboardingNoteBinding
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.KeyboardState
import com.zenvara.client.clean.presentation.fragment.KeyboardStateLiveData
import com.zenvara.client.clean.presentation.fragment.bindKeyboardStateEvents
import com.zenvara.client.clean.presentation.viewmodel.dietary.DpOnboardingVM
import com.zenvara.client.clean.presentation.viewmodel.dietary.Step
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.models.dietary.DpCategoryType
import com.zenvara.client.core.models.dietary.DpItem
import com.zenvara.client.core.models.dietary.getCategory
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NoteFragment : Fragment() {

    private lateinit var binding: FragmentDpOnboardingNoteBinding
    private val dpOnboardingVM: DpOnboardingVM by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDpOnboardingNoteBinding.inflate(inflater, container, false)

        // Marks this step as current in the shared view model each time the view is created.
        dpOnboardingVM.setCurrentStep(Step.NOTE)
        requireActivity().bindKeyboardStateEvents()

        observeLiveData(this, KeyboardStateLiveData.state) { keyboardState ->
            dpOnboardingVM.onKeyboardStateChanged(keyboardState)
            updateNote(keyboardState)
        }

        observeLiveData(this, dpOnboardingVM.prefs) { prefs ->
            val allergy = prefs.getCategory(DpCategoryType.ALLERGY)
            initAllergyTo(allergy.items)
            binding.noteInput.setText(prefs.comment)
            binding.noteInput.moveCursorToEnd()
        }
        // Starts collapsed with the input disabled until the keyboard opens or the phantom view is
        // tapped.
        updateNote(KeyboardState.CLOSED)


        // A tap reports OPEN to the view model and passes true so the keyboard is actually shown.
        setDebouncedClickListener(binding.addNotePhantom) {
            dpOnboardingVM.onKeyboardStateChanged(KeyboardState.OPEN)
            updateNote(KeyboardState.OPEN, true)
        }
        // Returning true consumes every editor action, not only Done, so no IME action falls
        // through to default handling.
        binding.noteInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateNote(KeyboardState.CLOSED, true)
            }
            true
        }
        // Only afterTextChanged does work. A null Editable is saved as an empty note.
        binding.noteInput.addTextChangedListener(beforeTextChanged = { _, _, _, _ ->

        }, onTextChanged = { _, _, _, _ ->

        }, afterTextChanged = { text ->
            dpOnboardingVM.updateNote(text?.toString() ?: "")
            // Scroll to the bottom of the content
            binding.scrollContainer.smoothScrollTo(0, binding.scrollContainer.getChildAt(0).height)
        })
        // Collapses the input and hides the keyboard before submitting.
        setDebouncedClickListener(binding.submitButton) {
            updateNote(KeyboardState.CLOSED, true)
            dpOnboardingVM.submitOnboarding()
        }


        return binding.root
    }

    /**
     * Joins the titles of the selected items with ", ". For example, selected Peanuts and Milk
     * give "Peanuts, Milk", which is formatted into dp_note_allergic_to. With nothing selected,
     * the label is hidden.
     */
    private fun initAllergyTo(allergyItems: List<DpItem>) {
        val selectedNames = allergyItems.filter { it.isSelected }.joinToString(", ") { it.title }
        if (selectedNames.isNotEmpty()) {
            binding.allergicTo.text = getString(R.string.dp_note_allergic_to, selectedNames)
            binding.allergicTo.visibility = View.VISIBLE
        } else {
            binding.allergicTo.visibility = View.GONE
        }

    }

    /**
     * Only OPEN enables editing, and any other state collapses. keyboardUpdate stays false when
     * reacting to keyboard events, so the keyboard is not toggled again. User actions pass true to
     * show or hide it.
     */
    private fun updateNote(state: KeyboardState, keyboardUpdate: Boolean = false) {
        when (state) {
            KeyboardState.OPEN -> {
                binding.addNote.visibility = View.GONE
                binding.addNotePhantom.visibility = View.GONE
                binding.submitButton.visibility = View.VISIBLE
                binding.noteInput.isEnabled = true
                binding.noteInput.requestFocus()
                // Scroll to the bottom of the content
                binding.scrollContainer.smoothScrollTo(
                    0,
                    binding.scrollContainer.getChildAt(0).height
                )
            }

            else -> {
                binding.addNote.visibility = View.VISIBLE
                binding.addNotePhantom.visibility = View.VISIBLE
                binding.submitButton.visibility = View.GONE
                binding.noteInput.isEnabled = false
                binding.noteInput.clearFocus()
            }
        }
        // Scrolling to the first child's height brings the bottom of the content into view.
        if (keyboardUpdate) {
            binding.noteInput.setKeyboardVisible(state == KeyboardState.OPEN)
        }
    }
}
