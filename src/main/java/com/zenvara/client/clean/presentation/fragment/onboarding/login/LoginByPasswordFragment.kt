/*
 * A password login screen: it binds the layout, sends typed text and login taps to a
 * fragment-scoped view model, and turns that model's loading, validity and error flows into view
 * state while the fragment is at least started. The login button, the keyboard's Done action and
 * the network-retry callback all submit through the same login click listener with the field's
 * current text. A successful login moves to the location-check screen. A user update from the
 * activity-scoped view model hands navigation to the hosting activity. The loading value also
 * blocks back navigation.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.login

import android.os.Bundle
import android.text.Editable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.LoginByPasswordBinding
import app.ui.binding.setFont
import com.zenvara.client.SplashActivity
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.login.LoginByPasswordVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.utils.RobotoFont
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginByPasswordFragment : Fragment() {
    /**
     * Koin creates this model for this fragment only; the activity-scoped model on the next line
     * is shared with the host activity and its other fragments.
     */
    private val loginByPasswordVM by viewModel<LoginByPasswordVM>()
    private val splashActivityVM by activityViewModel<SplashActivityVM>()

    /**
     * This is assigned in onCreateView, so onViewCreated and onResume can use it because the
     * fragment lifecycle calls them afterwards.
     */
    private lateinit var binding: LoginByPasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = LoginByPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.passwordField.setFont(RobotoFont.REGULAR)

        binding.run {
            // Loading disables every control. The login button also needs the current validity
            // value, so when loading ends with an invalid password (loading false, valid false)
            // the button stays disabled.
            loginByPasswordVM.isLoading.flowWithLifecycle(lifecycle).onEach {
                backImage.isEnabled = !it
                passwordField.isEnabled = !it
                clearPasswordButton.isEnabled = !it
                forgotPassword.isEnabled = !it
                dontHaveAccount.isEnabled = !it
                loginButton.isEnabled = !it && loginByPasswordVM.onValidPassword.value
            }.launchIn(lifecycleScope)

            backImage.setDebouncedClickListener {
                findNavController().navigateUp()
            }

            passwordField.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // Every edit reports the whole text to the model, shows the clear button only
                    // for non-empty text and hides any earlier error.
                    loginByPasswordVM.onPasswordEntered(s.toString())
                    clearPasswordButton.visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    error.visibility = View.GONE
                }
            })

            // Returning true consumes every editor action, not just Done. Done is turned into a
            // tap so it runs the same listener as the login button.
            passwordField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginButton.performClick()
                }
                true
            }

            // This collector and the loading collector both set the button's enabled state, so
            // whichever emits last decides it.
            loginByPasswordVM.onValidPassword.flowWithLifecycle(lifecycle).onEach { isValid ->
                loginButton.isEnabled = isValid
            }.launchIn(lifecycleScope)

            // An error turns the field back on and opens the keyboard, so the user can retype
            // without waiting for another loading emission.
            loginByPasswordVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
                error.text = it
                error.visibility = View.VISIBLE
                error.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                passwordField.isEnabled = true
                passwordField.setKeyboardVisible()
            }.launchIn(lifecycleScope)

            clearPasswordButton.setOnClickListener {
                passwordField.clearText()
                error.visibility = View.GONE
            }

            loginButton.setDebouncedClickListener {
                loginByPasswordVM.onButtonClicked(passwordField.text.toString())
            }

            // This is observed with the view's lifecycle owner, so the observer is removed when
            // the view is destroyed and cannot navigate from a dead view.
            loginByPasswordVM.onSuccessLogin.observe(viewLifecycleOwner) {
                findNavController().navigateSafely(
                    LoginByPasswordFragmentDirections.navActionLoginByPasswordToCheckLocation()
                )
            }

            // The cast requires the host to be SplashActivity and throws ClassCastException under
            // any other activity.
            splashActivityVM.onUserUpdated.observe(viewLifecycleOwner) {
                (requireActivity() as SplashActivity).handleNavigation()
            }

            handleNetworkIssues(
                noInternetConnectionEvent = loginByPasswordVM.noInternetConnection,
                serverErrorEvent = loginByPasswordVM.serverError,
                lcOwner = this@LoginByPasswordFragment,
                context = requireContext(),
                fragmentManager = childFragmentManager
            ) {
                // Retry repeats the login tap, so the field's current text is sent again.
                loginButton.performClick()
            }

            dontHaveAccount.setDebouncedClickListener {
                GenericDialog.newInstance(
                    title = getString(StringResources2.thats_odd),
                    text = getString(StringResources2.no_account_reach_support),
                    leftButton = getString(StringResources2.help_center),
                    rightButton = null,
                    addCloseIcon = true
                ).withOnKeyListener { dialog, _ ->
                    FaqDialog.start(childFragmentManager)
                    // The listener opens the FAQ dialog in this fragment's child manager and then
                    // closes the generic dialog.
                    dialog.dismiss()
                }
                    .show(childFragmentManager, "no_account")
            }

            forgotPassword.setDebouncedClickListener {
                findNavController().navigateSafely(
                    LoginByPasswordFragmentDirections.navActionLoginByPasswordToPasswordReset(true)
                )
            }

            addBackPressedCallback {
                onBackPressed()
            }
        }
    }

    /**
     * Back does nothing while a login request is loading, so the screen cannot be left in the
     * middle of a request.
     */
    private fun onBackPressed() {
        if (!loginByPasswordVM.isLoading.value) {
            findNavController().popBackStack()
        }
    }

    /**
     * The keyboard is shown on every resume, so it reappears after the user returns from another
     * screen or app.
     */
    override fun onResume() {
        super.onResume()
        binding.passwordField.setKeyboardVisible()
    }
}
