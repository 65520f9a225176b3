/*
 * Lets the user set a new password after a reset link: each edit of the password field goes to
 * CreateNewPasswordVM, the VM's validity and loading flows drive the save button, and save sends
 * the typed password together with the link's token. VM events then decide where the user goes. A
 * successful update opens discovery and finishes the activity. An expired token shows a dialog and
 * then leaves through onBackPressed, the same handler used by the close image and the system back
 * key. The binding and token are set in onCreateView before any listener can read them, and
 * isTokenExpired is written by the expiry observer and read by onBackPressed.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import app.ui.binding.setFont
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.CreateNewPasswordBinding
import com.zenvara.client.FontResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CreateNewPasswordVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.getFontFromFragment
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.utils.RobotoFont
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateNewPasswordFragment : Fragment() {

    private lateinit var binding: CreateNewPasswordBinding
    private lateinit var token: String

    /**
     * Set once expiry is reported and never cleared here; from then on going back finishes the
     * activity instead of opening phone entry.
     */
    private var isTokenExpired = false

    private val createNewPasswordVM: CreateNewPasswordVM by viewModel()

    private fun onBackPressed() {
        // While a save is in flight, back does nothing. This holds for the close image, the system
        // back key and the expiry dialog alike.
        if (createNewPasswordVM.isLoading.value) return

        if (isTokenExpired) requireActivity().finish()
        else findNavController().navigateSafely(
            CreateNewPasswordFragmentDirections.navActionCreateNewPasswordToEnterPhone()
        )
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each validity result is copied into isButtonEnabled, and the collector in
            // onCreateView turns that into the save button's enabled state.
            createNewPasswordVM.onValidPassword.collectLatest {
                createNewPasswordVM.isButtonEnabled.emit(it)
            }
        }

        createNewPasswordVM.onTokenExpired.observe(viewLifecycleOwner) {
            isTokenExpired = true

            GenericDialog.newInstance(
                title = getString(StringResources2.link_expired),
                text = getString(StringResources2.link_expired_description),
                leftButton = null,
                rightButton = getString(StringResources2.got_it)
            ).withOnKeyListener { dialog, _ ->
                dialog.dismiss()
                // isTokenExpired is already true at this point, so this finishes the activity
                // unless a request is still loading.
                onBackPressed()
            }.show(childFragmentManager, null)

        }

        // Each emission only shows errorText and gives haptic feedback. A later edit or the clear
        // button hides it again.
        createNewPasswordVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            with(binding) {
                errorText.visibility = View.VISIBLE
                errorText.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            }
        }.launchIn(lifecycleScope)

        createNewPasswordVM.onPasswordUpdated.observe(viewLifecycleOwner) {
            findNavController().navigateSafely(
                CreateNewPasswordFragmentDirections.navActionCreateNewPasswordToDiscovery()
            )
            // The hosting activity is finished right after navigating to discovery.
            requireActivity().finish()
        }

    }

    private fun setupViews() {
        binding.closeImage.setDebouncedClickListener(::onBackPressed)

        binding.passwordEdit.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The whole current text goes to the VM on every change. The clear button shows
                // only for non-empty text, with null counted as length 0.
                createNewPasswordVM.onPasswordEntered(s.toString())
                binding.clearPasswordButton.visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
                binding.errorText.visibility = View.GONE
            }

        })

        // Returns true for every action, so the keyboard's default handling is always consumed.
        // Done submits only when the button is enabled, so the keyboard cannot bypass validation.
        binding.passwordEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (createNewPasswordVM.isButtonEnabled.value) {
                    binding.saveButton.performClick()
                }
            }
            true
        }

        binding.clearPasswordButton.setOnClickListener {
            binding.passwordEdit.clearText()
            binding.errorText.visibility = View.GONE
        }

        // Toggles between hidden and visible password, keeping the cursor position
        binding.showPasswordText.setOnClickListener {
            val selection = binding.passwordEdit.selectionStart

            // Only an exact match of TEXT|PASSWORD counts as hidden and switches to visible. Any
            // other inputType value takes the else branch and becomes the hidden password type.
            if (binding.passwordEdit.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                with(binding.showPasswordText) {
                    setText(StringResources2.hide_password)
                }
                binding.passwordEdit.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                with(binding.showPasswordText) {
                    setText(StringResources2.show_password)
                }
                binding.passwordEdit.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // The cursor is put back at the offset captured before inputType was changed.
            binding.passwordEdit.setSelection(selection)
            // The typeface is set again after every toggle, using FontResources.medium rather than
            // the REGULAR font applied in onCreateView.
            binding.passwordEdit.typeface = getFontFromFragment(FontResources.medium)
        }

        binding.saveButton.setDebouncedClickListener {
            // Sends the field's current text and the token read from the arguments.
            createNewPasswordVM.savePassword(binding.passwordEdit.text.toString(), token)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreateNewPasswordBinding.inflate(inflater, container, false)

        binding.passwordEdit.setFont(RobotoFont.REGULAR)
        // The reset token comes from the reset link (the destination's token argument) and is sent
        // with the new password on save.
        token = requireArguments().getString("token").orEmpty()

        viewLifecycleOwner.lifecycleScope.launch {
            // While loading, clearing is disabled and the save button shows its loading state.
            createNewPasswordVM.isLoading.collectLatest {
                binding.clearPasswordButton.isEnabled = !it
                binding.saveButton.setLoading(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            createNewPasswordVM.isButtonEnabled.collectLatest {
                binding.saveButton.isEnabled = it
            }
        }

        setupViews()
        setupObservers()

        // "Try again" clicks save again, which resubmits the current text with the same token.
        handleNetworkIssues(createNewPasswordVM.noInternetConnection, serverErrorEvent = createNewPasswordVM.serverError, lcOwner = this, context = requireContext(), fragmentManager = childFragmentManager, onTryAgainAction = {
            binding.saveButton.performClick()
        })

        // The callback is bound to viewLifecycleOwner, so it goes away with the view. It is
        // created enabled, so every system back press goes through onBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner,
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        // Shows the keyboard for the password field on every resume, not only on first display.
        binding.passwordEdit.setKeyboardVisible()
    }

}
