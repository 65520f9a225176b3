/*
 * Runs a password-reset screen where the user types an e-mail and submits it to PasswordResetVM,
 * and the screen reflects the view model's loading, enablement, error and success streams.
 * onCreateView inflates the binding and wires the loading and button-enabled flows. It adjusts
 * texts when the fromEmail argument is set, then calls setupViews and setupObservers and hooks
 * network-issue handling. Text edits feed onEmailEntered. onValidEmail is copied into
 * isButtonEnabled, which setError forces to false. Success shows a dialog that pops back to the
 * phone-entry destination. The binding must be assigned in onCreateView before any other member
 * touches it.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.login

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FragmentPasswordResetBinding
import app.ui.binding.setFont
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.KeyboardState
import com.zenvara.client.clean.presentation.fragment.KeyboardStateLiveData
import com.zenvara.client.clean.presentation.fragment.bindKeyboardStateEvents
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.onboarding.login.PasswordResetVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.performHaptic
import com.zenvara.client.core.ext.showKeyboard
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.utils.RobotoFont
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordResetFragment : Fragment() {

    /**
     * Assigned only in onCreateView. onResume and every listener read it, so any access before
     * inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPasswordResetBinding
    private val passwordResetVM: PasswordResetVM by viewModel()

    /**
     * Writing false to isButtonEnabled reaches submitButton through the collector set up in
     * onCreateView. The button stays disabled until onValidEmail emits again.
     */
    private fun setError(errorText: String) {
        passwordResetVM.isButtonEnabled.value = false
        binding.apply {
            this.errorText.text = errorText
            this.errorText.visibility = View.VISIBLE
        }
        binding.errorText.performHaptic(6)
    }

    private fun setupObservers() {
        // Button enablement is derived only through isButtonEnabled, so both validity and setError
        // drive the same state. flowWithLifecycle collects only while the fragment is at least
        // STARTED.
        passwordResetVM.onValidEmail
            .flowWithLifecycle(lifecycle)
            .onEach { passwordResetVM.isButtonEnabled.emit(it) }
            .launchIn(lifecycleScope)

        passwordResetVM.onSuccessSubmit.observe(viewLifecycleOwner) {
            GenericDialog.newInstance(
                title = getString(StringResources2.check_inbox),
                text = getString(StringResources2.you_receive_instructions),
                leftButton = null,
                rightButton = getString(StringResources2.got_it)
            ).withOnKeyListener { dialog, _ ->
                // Back to phone entry once the user has acknowledged the e-mail
                dialog.dismiss()
                // With inclusive false, every destination above enter_phone is removed and
                // enter_phone stays on top.
                findNavController().popBackStack(ResourceIds.enter_phone, false)
            }
                .show(childFragmentManager, null)
        }

        passwordResetVM.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach { setError(it) }
            .launchIn(lifecycleScope)

        requireActivity().bindKeyboardStateEvents()

        // The help link is hidden while the keyboard is open and shown again on any other state.
        KeyboardStateLiveData.state.observe(viewLifecycleOwner) { state ->
            binding.getHelpText.visibility = if (state == KeyboardState.OPEN) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun setupViews() {
        binding.emailField.addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)

                    // Every edit is forwarded, including the empty string after clearing. The
                    // clear button shows only when there is text.
                    passwordResetVM.onEmailEntered(s.toString())
                    binding.emailClearButton.visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // Any edit hides a previous error, so a stale message never stays beside
                    // changed input.
                    binding.errorText.visibility = View.GONE
                }
            }
        )

        // Returning true consumes every editor action. DONE clicks submit only when the same
        // conditions that enable the button hold, so the keyboard cannot bypass the disabled or
        // loading state.
        binding.emailField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (passwordResetVM.isButtonEnabled.value && !passwordResetVM.isLoading.value) {
                    binding.submitButton.performClick()
                }
            }
            return@setOnEditorActionListener true
        }

        binding.emailClearButton.setOnClickListener {
            binding.emailField.clearText()
            binding.errorText.visibility = View.GONE
        }

        binding.getHelpText.setDebouncedClickListener {
            FaqDialog.start(childFragmentManager)
        }

        binding.submitButton.setDebouncedClickListener {
            // The field's current text is sent, not a value cached in the view model.
            passwordResetVM.submitEmail(binding.emailField.text.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPasswordResetBinding.inflate(inflater, container, false)

        val args by navArgs<PasswordResetFragmentArgs>()
        val fromEmail = args.fromEmail

        binding.emailField.setFont(RobotoFont.REGULAR)

        // While loading, editing and clearing are blocked so the submitted address cannot change
        // mid-request.
        passwordResetVM.isLoading
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.emailField.isEnabled = !it
                binding.emailClearButton.isEnabled = !it
                binding.submitButton.setLoading(it)
            }.launchIn(lifecycleScope)

        passwordResetVM.isButtonEnabled
            .flowWithLifecycle(lifecycle)
            .onEach { binding.submitButton.isEnabled = it }
            .launchIn(lifecycleScope)

        binding.backIcon.setDebouncedClickListener { findNavController().navigateUp() }

        // The e-mail flow swaps the title and description and hides the help link.
        if (fromEmail) {
            binding.titleText.text = getString(StringResources2.forgot_password_title)
            binding.descriptionText.text = getString(StringResources2.forgot_password_desc)
            binding.getHelpText.visibility = View.GONE
        }

        setupViews()
        setupObservers()

        // The retry action re-clicks submit, which resubmits whatever the field holds at that
        // moment.
        handleNetworkIssues(
            noInternetConnectionEvent = passwordResetVM.noInternetConnection,
            serverErrorEvent = passwordResetVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager
        ) { binding.submitButton.performClick() }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested on every resume, including returns from dialogs or the
        // background.
        binding.emailField.showKeyboard()
    }
}
