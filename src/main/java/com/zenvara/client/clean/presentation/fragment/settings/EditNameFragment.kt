/*
 * Screen for editing the user's first and last name. Text watchers push each field's text into
 * EditNameVM, whose onNextBtnClicked event either moves the user from the first-name field to the
 * last-name field or asks SettingsActivityVM to save both names. The activity-scoped
 * SettingsActivityVM supplies the loaded user, the loading state, the error text and the update
 * confirmation. Once the update is confirmed, the fragment reloads the user and pops back. Focus
 * listeners switch the button label between "next" and "update" so the label matches what a click
 * will do.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import app.ui.binding.setFont
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.clean.presentation.viewmodel.settings.EditNameVM
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.core.ui.WhitespaceCollapseFilter
import com.zenvara.client.ext.hasText
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.replaceFilterOfType
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.utils.RobotoFont
import app.binding.FragmentEditNameBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditNameFragment : Fragment() {
    private lateinit var binding: FragmentEditNameBinding
    /**
     * Scoped to the host activity rather than this fragment, so the user data and update events
     * are shared with the other settings screens.
     */
    private val settingsVM: SettingsActivityVM by activityViewModel()
    private val editNameVM: EditNameVM by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEditNameBinding.inflate(inflater, container, false)

        binding.lastNameField.setFont(RobotoFont.REGULAR)
        binding.firstNameField.setFont(RobotoFont.REGULAR)
        binding.firstNameField.replaceFilterOfType(WhitespaceCollapseFilter())
        binding.lastNameField.replaceFilterOfType(WhitespaceCollapseFilter())

        binding.firstNameField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the first name gates the button, so an empty last name can still be saved.
                binding.updateButton.isEnabled = !s.isNullOrEmpty()
                // Null text is mapped to an empty string, so the view model always receives a
                // string.
                editNameVM.onFirstNameChanged(s?.toString() ?: "")
            }
        })

        binding.lastNameField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                editNameVM.onLastNameChanged(s?.toString() ?: "")
            }
        })

        // An empty message hides the error view entirely, and any other message shows it.
        settingsVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            binding.errorText.text = it
            binding.errorText.visibility = if (it.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }.launchIn(lifecycleScope)
        // setText already fires the watchers above, so these explicit calls pass the names to
        // EditNameVM a second time. A null last name is mapped to an empty string before it is
        // passed on.
        settingsVM.onUserLoaded.observe(viewLifecycleOwner) { user ->
            binding.firstNameField.setText(user.firstName)
            binding.lastNameField.setText(user.lastName)
            editNameVM.onFirstNameChanged(user.firstName)
            editNameVM.onLastNameChanged(user.lastName.orEmpty())
        }

        // Reloading the shared user lets the previous screen show the new name. The keyboard is
        // hidden before the screen is popped.
        settingsVM.onUserUpdated.observe(viewLifecycleOwner) {
            settingsVM.getUser()
            binding.root.hideKeyboard()
            Snackbar(requireActivity(), StringResources2.name_updated).show()
            findNavController().popBackStack()
        }

        binding.updateButton.setDebouncedClickListener {
            editNameVM.onButtonClick()
        }

        // Focus decides the action. While the first-name field is focused, a click acts as "next"
        // and moves the keyboard to the last-name field. Otherwise both names are saved, read from
        // the fields rather than from the view model.
        editNameVM.onNextBtnClicked.observe(viewLifecycleOwner) {
            if (binding.firstNameField.isFocused) {
                binding.updateButton.setText(getString(StringResources2.update))
                binding.lastNameField.setKeyboardVisible()
                binding.lastNameField.moveCursorToEnd()
            } else {
                settingsVM.updateUserName(
                    binding.firstNameField.text.toString(),
                    binding.lastNameField.text.toString()
                )
            }
        }

        // The label reads "next" only when the first-name field is focused and not empty. In every
        // other case it reads "update".
        binding.firstNameField.setOnFocusChangeListener { v, hasFocus ->
            if (v.hasFocus() && (v as EditText).hasText()) {
                binding.updateButton.setText(getString(StringResources2.next))
            } else {
                binding.updateButton.setText(getString(StringResources2.update))
            }
        }

        // When the last-name field loses focus, the label goes back to "next", because the
        // first-name field is the one expected to take focus.
        binding.lastNameField.setOnFocusChangeListener { v, hasFocus ->
            if (v.hasFocus()) {
                binding.updateButton.setText(getString(StringResources2.update))
            } else {
                binding.updateButton.setText(getString(StringResources2.next))
            }
        }

        // The button shows the shared loading state while an update is running.
        settingsVM.isLoading.flowWithLifecycle(lifecycle)
            .onEach {
                binding.updateButton.setLoading(it)
            }.launchIn(lifecycleScope)

        // "Try again" replays a click on the update button, so the same next-or-save decision runs
        // again. Dismissing the dialog leaves the screen.
        handleNetworkIssues(
            editNameVM.noInternetConnection,
            serverErrorEvent = editNameVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { findNavController().popBackStack() },
            onTryAgainAction = { binding.updateButton.performClick() }
        )

        return binding.root
    }


    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the keyboard opens on the first-name field each time the
        // screen comes back into view.
        binding.firstNameField.setKeyboardVisible()
    }
}
