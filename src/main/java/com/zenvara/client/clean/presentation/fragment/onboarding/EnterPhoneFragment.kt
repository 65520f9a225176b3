/*
 * Runs the onboarding step where the user picks a country code and types a phone number, then asks
 * the view model to send a confirmation code. Typed text goes through a per-country formatting
 * watcher into handleInput and on to EnterPhoneVM, whose validity flow enables the next button and
 * whose accepted-number event stores the phone in the activity view model and navigates to
 * verification. Country selections arrive from the activity-scoped view model; each one resets the
 * input and swaps the watcher. The fromCheckout and fromDp flags change the titles and make back
 * finish the activity instead of navigating up.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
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
import app.binding.EnterPhoneBinding
import app.ui.binding.setFont
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CreateAccountFlowVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.EnterPhoneVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.setMaxLength
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.utils.RobotoFont
import com.hbb20.InternationalPhoneTextWatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterPhoneFragment : Fragment() {
    private val enterPhoneVM by viewModel<EnterPhoneVM>()
    /**
     * Activity-scoped, so it is shared with the other onboarding screens; it supplies the selected
     * country, the entry flags and the country-selection events.
     */
    private val onboardingActivityVM by activityViewModel<SplashActivityVM>()
    private val createAccountFlowVM by activityViewModel<CreateAccountFlowVM>()
    /**
     * Assigned in onCreateView; onResume and onPause rely on it already being set, since reading a
     * lateinit early throws.
     */
    private lateinit var binding: EnterPhoneBinding

    // Watcher currently attached to the phone input, replaced on every country change
    private var phoneTextWatcher: TextWatcher? = null

    /**
     * Shows the keyboard on every resume, paired with hiding it in onPause.
     */
    override fun onResume() {
        super.onResume()
        binding.phoneInput.setKeyboardVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnterPhoneBinding.inflate(inflater, container, false)

        binding.phoneInput.setFont(RobotoFont.REGULAR)

        // While a request runs, the input and the have-account link are disabled and the button
        // shows its loading state.
        viewLifecycleOwner.lifecycleScope.launch {
            enterPhoneVM.isLoading.collectLatest { isLoading ->
                binding.phoneInput.isEnabled = !isLoading
                binding.haveAccount.isEnabled = !isLoading
                binding.nextButton.setLoading(isLoading)
            }
        }

        binding.code.setDebouncedClickListener {
            findNavController().navigateSafely(
                EnterPhoneFragmentDirections.navActionEnterPhoneToCountryCodes()
            )
        }

        // The chevron opens the same country list as the code label.
        binding.chevron.setDebouncedClickListener {
            findNavController().navigateSafely(
                EnterPhoneFragmentDirections.navActionEnterPhoneToCountryCodes()
            )
        }

        // Entered from checkout or with fromDp set, the screen uses different title and subtitle
        // strings.
        if (onboardingActivityVM.fromCheckout || onboardingActivityVM.fromDp) {
            binding.title.text = getString(R.string.enter_phone_number)
            binding.enterPhone.text = getString(R.string.we_send_code)
        }

        // Collected on the view lifecycle, and only while it is at
        // least STARTED.
        onboardingActivityVM.onCountrySelected.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            handleCountryCodeChange(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Seeds the code label and formatter from the stored selectedCountry when the label has no
        // text yet, so the field is formatted before any selection event arrives.
        if (binding.code.text.isEmpty()) {
            handleCountryCodeChange(onboardingActivityVM.selectedCountry)
        }

        binding.phoneInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done acts like tapping next, but only when next is enabled and nothing is
                // loading; the listener returns true in every case, so the IME action is always
                // consumed.
                if (!binding.nextButton.isEnabled || enterPhoneVM.isLoading.value) {
                    return@setOnEditorActionListener true
                }
                binding.nextButton.performClick()
            }
            true
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Validity from the view model is the only thing enabling next, and through that it
            // also gates the Done key.
            enterPhoneVM.onValidNumber.collectLatest {
                binding.nextButton.isEnabled = it
            }
        }

        enterPhoneVM.onExampleNumberUpdated.observe(viewLifecycleOwner) {
            binding.phoneInput.hint = it
            // Input is capped at the example's string length, so a 12-character example allows at
            // most 12 characters in the field.
            binding.phoneInput.setMaxLength(it.length)
        }

        enterPhoneVM.onNumberAccepted.observe(viewLifecycleOwner) { phone ->
            onboardingActivityVM.confirmPhone(phone)
            findNavController().navigateSafely(
                EnterPhoneFragmentDirections.navActionEnterPhoneToPhoneVerify(phone)
            )
        }

        enterPhoneVM.errorMessage.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            binding.error.text = it
            // The error stays visible until handleInput or a country change hides it.
            binding.error.isVisible = true
            binding.error.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.nextButton.setDebouncedClickListener {
            onboardingActivityVM.onPhoneEnteredNextButtonClick()

            // Sends the text as it appears in the field, formatting included.
            enterPhoneVM.requestConfirmationCode(binding.phoneInput.text.toString())
        }

        binding.haveAccount.setDebouncedClickListener {
            GenericDialog.newInstance(
                getString(R.string.update_account),
                getString(R.string.update_number_help_center),
                rightButton = getString(R.string.help_center),
                leftButton = null,
                cancelable = true
            ).withOnKeyListener { dialog, _ ->
                FaqDialog.start(childFragmentManager)
                // The help-center action opens the FAQ in the child fragment manager and then
                // closes this dialog.
                dialog.dismiss()
            }.show(childFragmentManager, null)
        }

        binding.downIcon.setDebouncedClickListener {
            handleBackNavigation()
        }

        addBackPressedCallback {
            handleBackNavigation()
        }


        // Runs on each view creation, so coming back to this screen drops earlier account data and
        // any previously confirmed phone.
        createAccountFlowVM.data.clear()
        enterPhoneVM.clearConfirmedPhone()
        handleNetworkIssues(
            enterPhoneVM.noInternetConnection,
            serverErrorEvent = enterPhoneVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager
        ) {
            // Retry after a network or server error repeats the next tap with the current input.
            binding.nextButton.performClick()
        }

        onboardingActivityVM.onEnterPhoneScreenShown()

        return binding.root
    }

    private fun handleBackNavigation() {
        // From checkout or with fromDp set, there is no earlier onboarding screen to return to, so
        // the activity is closed.
        if (!onboardingActivityVM.fromCheckout && !onboardingActivityVM.fromDp) {
            findNavController().navigateUp()
        } else {
            requireActivity().finish()
        }
    }

    private fun handleCountryCodeChange(selectedCountry: CountryCodeInfo) {
        binding.code.text = "+${selectedCountry.countryCode}"
        // Clearing happens while the old watcher is still attached, so handleInput reports an
        // empty number before onCountryChanged runs.
        binding.phoneInput.text?.clear()
        binding.error.isVisible = false
        enterPhoneVM.onCountryChanged(selectedCountry)

        val usSpecificTextWatcher = object : PhoneNumberFormattingTextWatcher(
            selectedCountry.countryName
        ) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                handleInput(s)
            }
        }

        val defaultTextWatcher = object : InternationalPhoneTextWatcher(
            context,
            selectedCountry.countryName,
            selectedCountry.countryCode,
            false
        ) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                handleInput(s)
            }
        }

        // Without removing the previous watcher, formatters would pile up with each country change
        // and handleInput would run once per watcher.
        phoneTextWatcher?.let { binding.phoneInput.removeTextChangedListener(it) }
        // For "US" the platform PhoneNumberFormattingTextWatcher is used; every other value gets
        // InternationalPhoneTextWatcher. Both are built from countryName.
        val textWatcher = if (selectedCountry.countryName != "US") defaultTextWatcher else usSpecificTextWatcher
        phoneTextWatcher = textWatcher
        binding.phoneInput.addTextChangedListener(textWatcher)
    }

    /**
     * Every edit hides the error; a null Editable is not forwarded to the view model.
     */
    private fun handleInput(s: Editable?) {
        binding.error.isVisible = false
        s?.let {
            enterPhoneVM.onNumberEntered(s.toString())
        }
    }

    override fun onPause() {
        super.onPause()

        binding.phoneInput.hideKeyboard()

    }

}
