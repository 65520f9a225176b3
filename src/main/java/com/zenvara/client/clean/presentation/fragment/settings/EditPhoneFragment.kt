/*
 * Lets the user change their phone number in settings and then sends them on to verify it. The
 * first time the view is built, it waits once for the loaded user from the activity-wide
 * SettingsActivityVM, works out the country and national part of the stored number, and fills the
 * field with it. Each country chosen through the shared view model swaps the text formatter. Every
 * edit clears the error and passes the text to EditPhoneVM, which reports validity, a hint,
 * errors, loading and the accepted number. An accepted number leads to the verification screen.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.clean.presentation.viewmodel.settings.EditPhoneVM
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.performHaptic
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.observeOnce
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.setMaxLength
import com.zenvara.client.utils.RobotoFont
import com.hbb20.InternationalPhoneTextWatcher
import app.binding.EditPhoneBinding
import app.ui.binding.setFont
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPhoneFragment : Fragment() {

    private lateinit var binding: EditPhoneBinding

    private val settingsVM by activityViewModel<SettingsActivityVM>()
    private val editPhoneVM by viewModel<EditPhoneVM>()

    /**
     * Holds the watcher now attached to etPhone, so that choosing another country can detach it
     * first; otherwise both watchers would format the text and both would call handleInput.
     */
    private var phoneFormatter: TextWatcher? = null

    /**
     * Called by the active formatter after each edit, and once with the national number during
     * seeding; a null number still hides the error but tells EditPhoneVM nothing.
     */
    private fun handleInput(number: String?) {
        with(binding) {
            tvError.visibility = View.GONE
            number?.let { editPhoneVM.onNumberEntered(number) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so coming back from the country-code screen reuses the
        // same views and skips seeding from the user again.
        if (!::binding.isInitialized) {
            binding = EditPhoneBinding.inflate(inflater, container, false)
            with(binding) {
                settingsVM.onUserLoaded.observeOnce(viewLifecycleOwner) {
                    lifecycleScope.launch {
                        // The country goes to both view models before handleInput runs, so
                        // EditPhoneVM already has the stored number's country when the national
                        // part reaches it.
                        val country = editPhoneVM.getCountryByPhone(it.phone)
                        editPhoneVM.onCountryChanged(country)
                        settingsVM.resetSelectedCountry(country)
                        val nationalPhone = editPhoneVM.getNationalPhone(it.phone)

                        handleInput(nationalPhone)
                        etPhone.setText(nationalPhone)
                        // Focus and the cursor at the end let the user keep typing after the
                        // loaded number.
                        etPhone.requestFocus()
                        etPhone.moveCursorToEnd()
                    }
                }
            }
        }
        // Tied to the view lifecycle, so collection stops when the view is destroyed while the
        // binding lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            editPhoneVM.isLoading.collectLatest {
                binding.bUpdate.setLoading(it)
            }
        }

        with(binding) {
            tvCode.setDebouncedClickListener {
                findNavController().navigateSafely(R.id.nav_action_edit_phone_to_country_codes)
            }

            ivChevron.setDebouncedClickListener {
                findNavController().navigateSafely(R.id.nav_action_edit_phone_to_country_codes)
            }
            etPhone.setFont(RobotoFont.REGULAR)

            // Each selection updates the code label, for example "+49" for a countryCode of 49,
            // and rebuilds the watchers for that country.
            settingsVM.onCountrySelected.observe(viewLifecycleOwner) {
                tvCode.text = "+${it.countryCode}"
                tvError.visibility = View.GONE
                editPhoneVM.onCountryChanged(it)
                // Both formatters are built but only one gets attached; each passes its formatted
                // text on to handleInput.
                val defaultFormatter = object : PhoneNumberFormattingTextWatcher(it.countryName) {
                    override fun afterTextChanged(s: Editable?) {
                        super.afterTextChanged(s)
                        handleInput(s.toString())
                    }
                }

                val internationalFormatter =
                    object : InternationalPhoneTextWatcher(context, it.countryName, it.countryCode, false) {
                        override fun afterTextChanged(s: Editable?) {
                            super.afterTextChanged(s)
                            handleInput(s.toString())
                        }
                    }

                // US numbers use the platform formatter, other countries the country-aware one
                phoneFormatter?.let { old -> etPhone.removeTextChangedListener(old) }
                val formatter: TextWatcher =
                    if (it.countryName != "US") internationalFormatter
                    else defaultFormatter
                // Kept so that the next selection can remove exactly this watcher.
                phoneFormatter = formatter
                etPhone.addTextChangedListener(formatter)
            }

            etPhone.showSoftInputOnFocus = true

            settingsVM.clearPhone.observe(viewLifecycleOwner) {
                etPhone.text.clear()
            }

            // The keyboard's Done action triggers the update button only when it is enabled and
            // nothing is loading; the action is consumed in every case.
            etPhone.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (bUpdate.isEnabled && editPhoneVM.isLoading.value.not()) {
                        bUpdate.performClick()
                    }
                }
                return@setOnEditorActionListener true
            }

            editPhoneVM.onValidNumber.observe(viewLifecycleOwner) {
                bUpdate.isEnabled = it
            }

            // The example number becomes both the hint and the length limit, so a 12-character
            // example allows at most 12 characters, formatting included.
            editPhoneVM.onExampleNumberUpdated.observe(viewLifecycleOwner) {
                etPhone.hint = it
                etPhone.setMaxLength(it.length)
            }

            editPhoneVM.onNumberAccepted.observe(viewLifecycleOwner) {
                bUpdate.setLoading(false)
                val action = EditPhoneFragmentDirections.navActionEditPhoneToPhoneVerify(it)
                findNavController().navigateSafely(action)
            }

            // Errors are gathered on the fragment lifecycle rather than the view lifecycle; each
            // one is shown, made visible and backed by a haptic pulse.
            editPhoneVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
                tvError.text = it
                tvError.visibility = View.VISIBLE
                tvError.performHaptic(6)
            }.launchIn(lifecycleScope)

            bUpdate.setDebouncedClickListener {
                // Sends the text as displayed, with any formatting the watcher inserted.
                editPhoneVM.requestConfirmationCode(etPhone.text.toString())
            }
        }

        // Closing the network dialog leaves this screen, while retrying repeats the update click
        // with the current text.
        handleNetworkIssues(
            noInternetConnectionEvent = editPhoneVM.noInternetConnection,
            serverErrorEvent = editPhoneVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { findNavController().popBackStack() },
            onTryAgainAction = { binding.bUpdate.performClick() }
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is opened on every resume, including returns from the country-code screen.
        binding.etPhone.setKeyboardVisible()
    }
}
