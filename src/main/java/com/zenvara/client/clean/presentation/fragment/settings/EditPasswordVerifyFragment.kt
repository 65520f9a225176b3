/*
 * Asks the user for their current password before they may choose a new one. The field's text
 * controls the clear icon and enables the verify button once its length reaches the min_password
 * resource. The button, the keyboard's Done action and the network-error retry all trigger the
 * button's click listener, which sends the text to passwordVM.verifyPassword. Loading state and
 * error text come from passwordVM streams, and a verified result navigates to the new-password
 * screen.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentEditPasswordVerifyBinding
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.clean.presentation.viewmodel.settings.EditPasswordVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.hasText
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPasswordVerifyFragment : Fragment() {
    private lateinit var binding: FragmentEditPasswordVerifyBinding
    private val passwordVM: EditPasswordVM by viewModel<EditPasswordVM>()
    private val settingsVM: SettingsActivityVM by activityViewModel<SettingsActivityVM>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditPasswordVerifyBinding.inflate(inflater, container, false)
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed;
        // collectLatest keeps only the newest loading state.
        viewLifecycleOwner.lifecycleScope.launch {
            passwordVM.isLoading.collectLatest {
                binding.verifyButton.setLoading(it)
            }
        }

        binding.apply {
            // Sets the clear icon's starting state for text already present, because the watcher
            // added below reacts only to later edits.
            clearPasswordView.isGone = !currentPasswordField.hasText()

            currentPasswordField.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    clearPasswordView.isVisible = s!!.isNotEmpty()
                    // With a min_password of 8, seven characters leave the button disabled and the
                    // eighth enables it.
                    val minPasswordLength = resources.getInteger(R.integer.min_password)
                    verifyButton.isEnabled = s.length >= minPasswordLength
                }

            })

            // The phantom view takes the clear tap and also hides any error left over from the
            // last attempt.
            clearPasswordPhantomView.setOnClickListener {
                currentPasswordField.clearText()
                errorText.isGone = true
            }

            // Returns true for every action id, so the field consumes the editor action whichever
            // key was pressed.
            currentPasswordField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done acts only when the button could be clicked and the activity-level model
                    // is not loading.
                    if (verifyButton.isEnabled && !settingsVM.isLoading.value)
                        verifyButton.performClick()
                }
                true
            }

            verifyButton.setOnClickListener {
                passwordVM.verifyPassword(currentPasswordField.text.toString())
            }
        }

        passwordVM.onPasswordVerified.observe(viewLifecycleOwner) {
            // Resets the spinner before leaving the screen.
            binding.verifyButton.setLoading(false)
            findNavController().navigateSafely(EditPasswordVerifyFragmentDirections.navActionVerifyPasswordToNewPassword())
        }

        // Collected against the fragment's lifecycle rather than the view's, and restarted each
        // time it reaches STARTED.
        passwordVM.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.apply {
                    errorText.text = it
                    errorText.isVisible = true
                }
            }
            .launchIn(lifecycleScope)

        handleNetworkIssues(
            noInternetConnectionEvent = settingsVM.noInternetConnection,
            serverErrorEvent = passwordVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { findNavController().popBackStack() },
            onTryAgainAction = { binding.verifyButton.performClick() }
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the field gets the keyboard again after the user returns to
        // this screen.
        binding.currentPasswordField.setKeyboardVisible()
    }
}
