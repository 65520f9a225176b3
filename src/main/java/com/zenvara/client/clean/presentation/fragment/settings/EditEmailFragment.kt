/*
 * Lets the user change their email address through the activity-shared SettingsActivityVM. Loading
 * the user fills the field, and typing toggles the clear icon. The update button is enabled only
 * while the text fully matches the email pattern. Tapping update, or pressing Done, sends the text
 * to the view model. A success event then refetches the user, hides the keyboard, shows a snackbar
 * and pops back.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentEditEmailBinding
import app.permissions.EmailValidator
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.showKeyboard
import com.zenvara.client.core.models.user.User
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.ext.hasText
import com.zenvara.client.ext.replaceFilterOfType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditEmailFragment : Fragment() {

    private lateinit var binding: FragmentEditEmailBinding
    private var user: User? = null
    /**
     * Scoped to the host activity, so its state outlives this fragment being popped.
     */
    private val settingsVM: SettingsActivityVM by activityViewModel()


    /**
     * matches() requires the whole text to fit the pattern, not just a substring.
     */
    private fun isValidEmail(email: CharSequence) = EmailValidator.pattern().matcher(email).matches()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentEditEmailBinding.inflate(inflater, container, false)

        // setText fires the watcher below, so the button state is recomputed for the loaded email.
        settingsVM.onUserLoaded.observe(viewLifecycleOwner) { loadedUser ->
            user = loadedUser!!
            binding.emailField.setText(loadedUser.email)
        }
        binding.emailClearView.isVisible = binding.emailField.hasText()
        binding.emailField.replaceFilterOfType(com.zenvara.client.core.ui.WhitespaceCollapseFilter())
        binding.emailField.addTextChangedListener(object : com.zenvara.client.core.ui.SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                binding.emailClearView.isVisible = s!!.isNotEmpty()
                binding.updateButton.isEnabled = isValidEmail(s)
            }
        })
        binding.emailClearPhantomView.setOnClickListener {
            binding.emailField.clearText()
            binding.errorText.isVisible = false
        }
        binding.updateButton.setOnClickListener {
            settingsVM.updateUserEmail(binding.emailField.text.toString())
        }
        binding.emailField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done submits only when a tap would be accepted and no request is running. The
                // listener returns true, consuming every editor action.
                if (binding.updateButton.isEnabled && !settingsVM.isLoading.value) {
                    binding.updateButton.performClick() // triggers update
                }
            }
            return@setOnEditorActionListener true
        }
        // Refetching first lets the shared view model hold the new email before the previous
        // screen shows.
        settingsVM.onUserUpdated.observe(viewLifecycleOwner) {
            settingsVM.getUser()
            binding.root.hideKeyboard()
            Snackbar(requireActivity(), StringResources2.email_updated).show()
            findNavController().popBackStack()
        }
        // Collected only while the lifecycle is at least STARTED; each message replaces the shown
        // error.
        settingsVM.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.errorText.text = it
                binding.errorText.isVisible = true
            }
            .launchIn(lifecycleScope)
        settingsVM.isLoading
            .flowWithLifecycle(lifecycle)
            .onEach { binding.updateButton.setLoading(it) }
            .launchIn(lifecycleScope)

        // Dismissing the network dialog leaves the screen, while Try again repeats the update with
        // the current text.
        handleNetworkIssues(
            settingsVM.noInternetConnection,
            serverErrorEvent = settingsVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { findNavController().popBackStack() },
            onTryAgainAction = { binding.updateButton.performClick() },
        )

        return binding.root
    }


    /**
     * Runs on every resume, so focus and keyboard return after backgrounding.
     */
    override fun onResume() {
        super.onResume()
        binding.emailField.showKeyboard()
    }
}
