/*
 * Drives the password step of account creation. Typed text goes to EnterPasswordVM for validation
 * and is also copied, trimmed, into the shared CreateAccountFlowVM data. The local VM's validity
 * results feed the flow VM's button-enabled state. When the flow VM reports a next-button click,
 * the fragment asks EnterPasswordVM to verify the field. A true result hides the keyboard and
 * advances the flow, while error emissions reveal the error label with haptic feedback. A layout
 * check hides the terms text when the open keyboard would push the show/hide toggle over it.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.create_account

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.FontResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.KeyboardStateLiveData
import com.zenvara.client.clean.presentation.fragment.bindKeyboardStateEvents
import com.zenvara.client.clean.presentation.fragment.isKeyboardOpen
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CreateAccountFlowVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.EnterPasswordVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.getFontFromFragment
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.core.ui.TypefaceClickableSpan
import com.zenvara.client.utils.RobotoFont
import app.binding.EnterPasswordBinding
import app.ui.binding.setFont
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterPasswordFragment : Fragment() {

    private lateinit var binding: EnterPasswordBinding

    private val enterPasswordVM by viewModel<EnterPasswordVM>()

    /**
     * Activity-scoped, so the same instance and its data are shared with the other steps of the
     * flow; that is why a password stored here can be restored when the screen is rebuilt.
     */
    private val createAccountFlowVM by activityViewModel<CreateAccountFlowVM>()

    // region Lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnterPasswordBinding.inflate(inflater, container, false)

        with(binding) {
            etPassword.setFont(RobotoFont.REGULAR)

            // This collector and the next one both write ibPasswordClear.isEnabled, so whichever
            // of the two flows emitted last decides the value.
            viewLifecycleOwner.lifecycleScope.launch {
                createAccountFlowVM.isLoading.collectLatest {
                    ibPasswordClear.isEnabled = !it
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                createAccountFlowVM.isButtonEnabled.collectLatest {
                    ibPasswordClear.isEnabled = it
                }
            }

            // Only a true result advances the flow; a false emission does nothing in this
            // collector.
            viewLifecycleOwner.lifecycleScope.launch {
                enterPasswordVM.onVerifiedPassword.collectLatest {
                    if (it) {
                        etPassword.hideKeyboard()
                        createAccountFlowVM.navigateToNextScreen()
                    }
                }
            }

            // Each validity result is re-emitted into the shared isButtonEnabled, which the Done
            // action below also reads.
            viewLifecycleOwner.lifecycleScope.launch {
                enterPasswordVM.onValidPassword.collectLatest {
                    createAccountFlowVM.isButtonEnabled.emit(it)
                }
            }

            setupTos()

            etPassword.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // Validation gets the text as typed, while the shared data gets a trimmed
                    // copy; for example " abc " is validated as is but stored as "abc".
                    enterPasswordVM.onPasswordEntered(s.toString())
                    createAccountFlowVM.data.password = etPassword.text.toString().trim()

                    with(ibPasswordClear) {
                        isVisible = !s.isNullOrEmpty()
                    }
                    // Any edit hides a previously shown error.
                    tvError.isVisible = false
                }
            })

            // Returns true for every action id, so the editor action is always consumed, even when
            // it is not Done. A coroutine is needed because first() suspends.
            etPassword.setOnEditorActionListener { _, actionId, _ ->
                lifecycleScope.launch {
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            // first() waits for the first value the flow delivers, so the click
                            // fires only once the button state is known to be enabled.
                            if (createAccountFlowVM.isButtonEnabled.first() == true) {
                                createAccountFlowVM.onButtonClick(true)
                            }
                        }
                    }
                }
                return@setOnEditorActionListener true
            }

            ibPasswordClear.setOnClickListener {
                etPassword.clearText()
                tvError.isVisible = false
            }

            tvShowPassword.setOnClickListener {
                val cursorPos: Int = etPassword.getSelectionStart()
                val buffer = etPassword
                // show is true while the field currently masks its text; in that case it switches
                // to the visible variation and the label offers to hide again.
                val show = etPassword.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                buffer.inputType = if (show) {
                    tvShowPassword.setText(StringResources2.hide_password)
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    tvShowPassword.setText(StringResources2.show_password)
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                // Puts the cursor back at the position saved before the input type was swapped.
                etPassword.setSelection(cursorPos)
                // Re-applies the medium font after the swap so both the masked and the visible
                // modes render with the same typeface.
                etPassword.typeface = getFontFromFragment(FontResources.medium)
            }
        }

        // Bound to the fragment's lifecycle rather than the view's, so the collection is active
        // only while the fragment is at least started.
        enterPasswordVM.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach {
                with(binding.tvError) {
                    isVisible = true
                    performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                }
            }
            .launchIn(lifecycleScope)

        createAccountFlowVM.onNextBtnClicked.observe(viewLifecycleOwner) {
            // Verification receives the untrimmed field text, not the trimmed value stored in the
            // shared data.
            enterPasswordVM.verifyPassword(binding.etPassword.text.toString())
        }

        // setText fires the watcher registered above, which re-runs validation and rewrites
        // data.password in trimmed form.
        createAccountFlowVM.data.password?.also { binding.etPassword.setText(it) }

        // Back handler
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )

        requireActivity().apply {
            bindKeyboardStateEvents()
            // Every keyboard open or close re-runs the overlap check.
            KeyboardStateLiveData.state.observe(viewLifecycleOwner) {
                checkViewsOverlap()
            }
        }

        createAccountFlowVM.onEnterPasswordScreenShown()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The layout listener removes itself after its first call, so each resume triggers one
        // overlap check once the layout settles.
        binding.etPassword.setKeyboardVisible()

        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v?.removeOnLayoutChangeListener(this)
                checkViewsOverlap()
            }
        })
    }
    // endregion

    // region Private methods
    private fun checkViewsOverlap() {
        val isKeyboardOpen = requireActivity().isKeyboardOpen()
        // The terms text is hidden only when both conditions hold. For example, with the keyboard
        // open, a toggle bottom of 900 and a terms top of 850 hide it. With the keyboard closed it
        // is always shown.
        if (isKeyboardOpen && binding.tvShowPassword.bottom > binding.tvTos.top) {
            binding.tvTos.isGone = true
        } else {
            binding.tvTos.isGone = false
        }
    }

    private fun onBackPressed() {
        // Back is ignored while a request is loading, so the user cannot leave mid-request.
        if (createAccountFlowVM.isLoading.value.not()) {
            findNavController().popBackStack()
        }
    }

    private fun setupTos() {
        with(binding.tvTos) {
            // A movement method is required for ClickableSpan clicks to be delivered to the spans.
            movementMethod = LinkMovementMethod()

            val string = SpannableString(getString(StringResources2.create_account_tos))

            // The span covers the fixed character range 44 to 56 of the resource string (end
            // exclusive). Any change to that text, or a translation of it, needs these offsets
            // updated to match.
            string.setSpan(
                object : TypefaceClickableSpan(getFontFromFragment(FontResources.medium)) {
                    override fun onClick(widget: View) {
                        binding.etPassword.hideKeyboard()
                        createAccountFlowVM.navigatePolicy("type_tos")
                    }
                },
                44,
                56,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // The second span runs from offset 60 to the end of the string, so it grows or shrinks
            // with the text's length.
            string.setSpan(
                object : TypefaceClickableSpan(getFontFromFragment(FontResources.medium)) {
                    override fun onClick(widget: View) {
                        binding.etPassword.hideKeyboard()
                        createAccountFlowVM.navigatePolicy("type_policy") }
                },
                60,
                string.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setText(string)
            // A transparent highlight suppresses the colored background normally drawn while a
            // span is pressed.
            highlightColor = Color.TRANSPARENT
        }
    }
    // endregion
}
