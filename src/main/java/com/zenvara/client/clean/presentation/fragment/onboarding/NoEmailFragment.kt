/*
 * Collects an email address to finish a registration whose other fields arrive in the navigation
 * arguments. Each edit goes to NoEmailVM, and the VM's loading, enabled, validity and error
 * streams are mirrored onto the input, clear button, submit button and error views. Submitting
 * sends a copy of the registration with the typed email to verifyEmail. Either NoEmailVM's success
 * event or the activity-scoped user update hands control to the host SplashActivity, and leaving
 * the screen is blocked while a request is loading.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.text.Editable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FragmentNoEmailBinding
import app.ui.binding.setFont
import com.zenvara.client.SplashActivity
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.NoEmailVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.showKeyboard
import com.zenvara.client.clean.entity.FacebookRegistration
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.utils.RobotoFont
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoEmailFragment : Fragment() {


    private lateinit var binding: FragmentNoEmailBinding
    private lateinit var data: FacebookRegistration

    private val splashActivityVM: SplashActivityVM by activityViewModel()
    private val noEmailVM: NoEmailVM by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNoEmailBinding.inflate(inflater, container, false)
        // Read once per view creation; the submit handler depends on this lateinit being set
        // before any click.
        data = navArgs<NoEmailFragmentArgs>().value.data
        binding.emailInput.setFont(RobotoFont.REGULAR)
        // While loading, the input and clear button are disabled and submit shows its loading
        // state; collection uses the fragment lifecycle, so it pauses below STARTED.
        noEmailVM.isLoading.flowWithLifecycle(lifecycle).onEach {
            binding.emailInput.isEnabled = !it
            binding.clearEmailButton.isEnabled = !it
            binding.submitButton.setLoading(it)
        }.launchIn(lifecycleScope)
        noEmailVM.isButtonEnabled.flowWithLifecycle(lifecycle).onEach {
            binding.submitButton.isEnabled = it
        }.launchIn(lifecycleScope)
        binding.backIcon.setDebouncedClickListener {
            onBackPressed()
        }

        // Each edit forwards the text, shows the clear button only for non-empty text, and hides
        // any earlier error and help link so a stale message vanishes as soon as the user types.
        binding.emailInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                noEmailVM.onEmailEntered(s.toString())
                binding.clearEmailButton.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.error.visibility = View.GONE
                binding.helpCenter.visibility = View.GONE
            }
        })
        // The Done key clicks submit only under the same conditions that leave the button usable;
        // returning true marks every editor action as handled.
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (noEmailVM.isButtonEnabled.value && !noEmailVM.isLoading.value) {
                    this.binding.submitButton.performClick()
                }

            }
            true
        }
        binding.clearEmailButton.setOnClickListener {
            binding.emailInput.clearText()
            binding.error.visibility = View.GONE
            binding.helpCenter.visibility = View.GONE
        }
        // Only this path reveals the help-center link alongside the error.
        noEmailVM.onAlreadyRegistered.observe(viewLifecycleOwner) {
            setError(it)
            binding.helpCenter.visibility = View.VISIBLE

        }


        // The submit button follows the email validation result
        noEmailVM.onValidEmail.flowWithLifecycle(lifecycle).onEach {
            // This re-enables submit after setError has forced it off, but only when a new
            // validity result arrives.
            noEmailVM.isButtonEnabled.emit(it)

        }.launchIn(lifecycleScope)

        // Both success paths cast the host to SplashActivity, so this screen must be hosted by
        // that activity.
        noEmailVM.onSuccessSubmit.observe(viewLifecycleOwner) {
            (requireActivity() as SplashActivity).handleNavigation()
        }

        splashActivityVM.onUserUpdated.observe(viewLifecycleOwner) {
            (requireActivity() as SplashActivity).handleNavigation()
        }
        noEmailVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            setError(it)
        }.launchIn(lifecycleScope)

        binding.helpCenter.setDebouncedClickListener {
            FaqDialog.start(childFragmentManager)
        }
        binding.submitButton.setDebouncedClickListener {
            // copy keeps every other registration field and replaces only the email with the
            // current text.
            noEmailVM.verifyEmail(data.copy(email = binding.emailInput.text.toString()))
        }
        // System back takes the same guarded path as the back icon.
        this.addBackPressedCallback {
            onBackPressed()
        }
        return binding.root
    }

    /**
     * Disables submit until the next validity emission, shows the message and adds haptic
     * feedback.
     */
    private fun setError(errorText: String) {
        noEmailVM.isButtonEnabled.value = false
        binding.error.text = errorText
        binding.error.isVisible = true
        binding.error.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard reappears after returning from the FAQ dialog or
        // the background.
        binding.emailInput.showKeyboard()
    }

    fun onBackPressed() {
        // Ignored while verification is in flight so the screen is not popped mid-request.
        if (noEmailVM.isLoading.value) {
            return
        }
        findNavController().popBackStack()
    }
}
