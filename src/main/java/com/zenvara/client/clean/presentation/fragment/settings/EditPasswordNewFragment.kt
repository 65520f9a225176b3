/*
 * Screen where the user types a new password in settings. Reaching a minimum length enables the
 * update button, which sends the password to EditPasswordVM; on success it hides the keyboard,
 * shows a snackbar and returns to the edit_account destination. The activity-scoped
 * SettingsActivityVM supplies a shared loading flag that blocks back navigation and the Done
 * action and drives the button's loading state. EditPasswordVM reports success, error text and
 * server errors. All listeners and observers are wired once in onCreateView, and onResume raises
 * the keyboard.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentEditPasswordNewBinding
import com.zenvara.client.DimenResources2
import com.zenvara.client.FontResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.clean.presentation.viewmodel.settings.EditPasswordVM
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.getFontFromFragment
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.core.ui.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPasswordNewFragment : Fragment() {

    /**
     * Activity-scoped, so the loading and connectivity state come from the host activity's shared
     * instance, while passwordVM belongs to this fragment alone.
     */
    private val settingsVM: SettingsActivityVM by activityViewModel()
    private val passwordVM: EditPasswordVM by viewModel()

    private lateinit var binding: FragmentEditPasswordNewBinding
    /**
     * Lazy because resources need an attached fragment; it is first read on the first text change.
     */
    private val minPasswordLength: Int by lazy { resources.getInteger(DimenResources2.min_password) }

    /**
     * Leaving is ignored while a request is loading, so the screen cannot be popped mid-update.
     */
    private fun onBackPressed() {
        if (!settingsVM.isLoading.value) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditPasswordNewBinding.inflate(inflater, container, false).apply {

            // Коллбек на кнопку "назад" на телефоне
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackPressed()
                    }
                }
            )

            // Collected in the view lifecycle scope, so collection ends when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                settingsVM.isLoading.collectLatest {
                    updateButton.setLoading(it)
                }
            }

            newPasswordField.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The clear icon is shown whenever the field holds any text.
                    binding.clearPasswordView.visibility = if (s!!.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // With a minimum of 8, for example, seven characters keep the button disabled
                    // and the eighth enables it.
                    updateButton.isEnabled = s.length >= minPasswordLength
                }
            })

            // Clearing the text re-runs the watcher, which hides the clear icon and disables the
            // button; the error label is hidden here because the watcher leaves it alone.
            clearPasswordPhantomView.setOnClickListener {
                newPasswordField.clearText()
                errorText.visibility = View.GONE
            }

            // Returning true for every action consumes it; Done only simulates a click when the
            // button is enabled and nothing is loading.
            newPasswordField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (updateButton.isEnabled && !settingsVM.isLoading.value) {
                        updateButton.performClick()
                    }
                }

                return@setOnEditorActionListener true
            }

            showPasswordText.setOnClickListener {
                // Changing inputType moves the cursor, so its position is saved here and restored
                // after the switch.
                val pos = newPasswordField.selectionStart

                newPasswordField.inputType = if (newPasswordField.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    showPasswordText.setText(StringResources2.hide_password)
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                } else {
                    showPasswordText.setText(StringResources2.show_password)
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                }

                // Switching to a password input type can reset the typeface, so the medium font is
                // applied again after every toggle.
                newPasswordField.typeface = getFontFromFragment(FontResources.medium)

                newPasswordField.setSelection(pos)
            }

            // The screen has a single field, so its text is passed as both constructor arguments.
            updateButton.setOnClickListener {
                PasswordUpdate(
                    newPasswordField.text.toString(),
                    newPasswordField.text.toString()
                ).let(passwordVM::updatePassword)
            }

            passwordVM.onPasswordUpdated.observe(viewLifecycleOwner) {
                root.hideKeyboard()
                Snackbar(requireActivity(), StringResources2.password_updated).show()

                // Pops every destination above edit_account while keeping edit_account itself on
                // the stack.
                findNavController().popBackStack(
                    ResourceIds.edit_account,
                    false
                )
            }

            // Each message shows the error label; only the clear button hides it again.
            passwordVM.errorMessage
                .flowWithLifecycle(lifecycle)
                .onEach { message ->
                    errorText.text = message
                    errorText.visibility = View.VISIBLE
                }.launchIn(lifecycleScope)

            // Retry repeats the update by clicking the button again; dismissing the dialog leaves
            // the screen.
            handleNetworkIssues(
                settingsVM.noInternetConnection,
                serverErrorEvent = passwordVM.serverError,
                lcOwner = this@EditPasswordNewFragment,
                context = requireContext(),
                fragmentManager = childFragmentManager,
                dismissListener = { findNavController().popBackStack() },
                onTryAgainAction = { updateButton.performClick() }
            )
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the keyboard reappears whenever the screen returns to the
        // foreground.
        binding.newPasswordField.setKeyboardVisible()
    }
}
