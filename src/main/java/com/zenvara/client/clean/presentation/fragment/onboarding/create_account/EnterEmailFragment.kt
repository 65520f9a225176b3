/*
 * Runs the email step of account creation by linking a screen-level EnterEmailVM to a
 * CreateAccountFlowVM shared across the activity. Each edit goes to onEmailEntered and is stored
 * in the shared flow data, and the validity result from onValidEmail turns the shared button on or
 * off. A click on the shared next button calls verifyEmail. A true result from onVerifiedEmail
 * moves to the next screen, while an errorMessage shows the error and disables the button. The
 * loading state is mirrored into the flow VM, which locks the field and the clear button.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.create_account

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
import app.binding.FragmentEnterEmailBinding
import app.ui.binding.setFont
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CreateAccountFlowVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.EnterEmailVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.showKeyboard
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.utils.RobotoFont
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterEmailFragment: Fragment() {
    private val enterEmailVM: EnterEmailVM by viewModel()
    private val createAccountFlowVM: CreateAccountFlowVM by activityViewModel()
    private lateinit var binding: FragmentEnterEmailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEnterEmailBinding.inflate(inflater, container, false)

        binding.emailField.setFont(RobotoFont.REGULAR)
        // Scoped to the fragment's lifecycle, not the view's. Each value also goes to the shared
        // isLoading, which the IME handler reads.
        enterEmailVM.isLoading.flowWithLifecycle(lifecycle).onEach {
            binding.emailField.isEnabled = !it
            createAccountFlowVM.isLoading.emit(it)
        }.launchIn(lifecycleScope)

        // Runs before the text watcher is attached, so this restore does not call onEmailEntered.
        binding.emailField.setText(createAccountFlowVM.data.email ?: "")

        binding.emailField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                enterEmailVM.onEmailEntered(editable.toString())
                createAccountFlowVM.data.email = binding.emailField.text.toString()
                // Every edit also hides an error shown earlier.
                binding.clearButton.isVisible = editable.isNullOrEmpty().not()
                binding.errorText.isVisible = false
            }
        })

        // Every IME action is consumed by returning true, but only DONE submits. It does so only
        // when the shared button's first emitted value is exactly true and nothing is loading.
        binding.emailField.setOnEditorActionListener { textView, i, keyEvent ->
            lifecycleScope.launch {
                when (i) {
                    EditorInfo.IME_ACTION_DONE -> {
                        val isButtonEnabled = createAccountFlowVM.isButtonEnabled.first()
                        val isLoading = createAccountFlowVM.isLoading.value

                        if (isButtonEnabled == true && !isLoading) {
                            createAccountFlowVM.onButtonClick()
                        }
                    }
                }
            }
            return@setOnEditorActionListener true
        }

        binding.clearButton.setDebouncedClickListener {
            // While loading, clearing is ignored.
            if (enterEmailVM.isLoading.value) return@setDebouncedClickListener
            binding.emailField.clearText()
            binding.errorText.isVisible = false
        }

        // Collected until the fragment is destroyed, not paused with the view.
        lifecycleScope.launch {
            enterEmailVM.onValidEmail.collect {
                createAccountFlowVM.onButtonEnabled(it)
            }
        }

        enterEmailVM.onVerifiedEmail.observe(viewLifecycleOwner) {
            if (it) createAccountFlowVM.navigateToNextScreen()
        }

        // Each error disables the shared button. The message stays until the next edit hides it.
        enterEmailVM.errorMessage.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            createAccountFlowVM.onButtonEnabled(false)
            binding.errorText.text = it
            binding.errorText.isVisible = true
            binding.errorText.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        createAccountFlowVM.onNextBtnClicked.observe(viewLifecycleOwner) {
            enterEmailVM.verifyEmail(binding.emailField.text.toString())
        }

        // This setText runs after the watcher exists, so a restored email is revalidated and the
        // clear button shown. With no stored email, the button starts disabled.
        when (createAccountFlowVM.data.email == null) {
            true -> createAccountFlowVM.onButtonEnabled(false)
            false -> {
                binding.emailField.setText(createAccountFlowVM.data.email)
            }
        }

        // Called only after every observer above is registered.
        createAccountFlowVM.onEmailScreenShown()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The keyboard is shown again on each resume.
        binding.emailField.showKeyboard()
    }
}
