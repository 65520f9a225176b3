/*
 * Collects the first and last name for account creation and keeps them in sync with two view
 * models. Each edit sends the raw text to the screen's own EnterNameVM for validation and stores
 * the trimmed text in the activity-scoped CreateAccountFlowVM, so the values outlive this
 * fragment. Validity results drive the shared flow's button state, and error messages are shown
 * under the fields. The shared "next" event and the keyboard's done action both route through
 * CreateAccountFlowVM, which decides when to advance.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.create_account

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentEnterNameBinding
import app.ui.binding.setFont
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CreateAccountFlowVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.EnterNameVM
import com.zenvara.client.core.ext.showKeyboard
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.core.ui.WhitespaceCollapseFilter
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.replaceFilterOfType
import com.zenvara.client.utils.RobotoFont
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterNameFragment : Fragment() {
    /**
     * Assigned in onCreateView and read again in onResume, so onResume must not run before the
     * view exists.
     */
    private lateinit var binding: FragmentEnterNameBinding
    private val enterNameVM by viewModel<EnterNameVM>()
    /**
     * Scoped to the activity, so the entered names and button state are shared with the other
     * onboarding screens.
     */
    private val createAccountFlowVM: CreateAccountFlowVM by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEnterNameBinding.inflate(inflater, container, false)

        with(binding) {
            lastNameField.setFont(RobotoFont.REGULAR)
            firstNameField.setFont(RobotoFont.REGULAR)

            // Fills the fields before the watchers are attached, so this fill does not reach
            // EnterNameVM.
            firstNameField.setText(createAccountFlowVM.data.firstName ?: "")
            lastNameField.setText(createAccountFlowVM.data.lastName ?: "")

            firstNameField.replaceFilterOfType(WhitespaceCollapseFilter())
            firstNameField.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // The VM gets the untrimmed text, while the shared data below keeps the
                    // trimmed form.
                    enterNameVM.onFirstNameChanged(s?.toString().orEmpty())
                    createAccountFlowVM.data.firstName = firstNameField.text.toString().trim()
                }
            })
            lastNameField.replaceFilterOfType(WhitespaceCollapseFilter())
            lastNameField.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    enterNameVM.onLastNameChanged(s?.toString().orEmpty())
                    createAccountFlowVM.data.lastName = lastNameField.text.toString().trim()
                }
            })
            // Submit from the keyboard's "done" action when the button is enabled
            lastNameField.setOnEditorActionListener { _, actionId, _ ->
                lifecycleScope.launch {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // first() takes the current or next button state; a null value counts as
                        // disabled.
                        if (createAccountFlowVM.isButtonEnabled.first() == true) {
                            createAccountFlowVM.onButtonClick()
                        }
                    }
                }
                // Returning true reports every editor action as handled, not only done.
                true
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest in the view's scope stops forwarding validity when the view is
                // destroyed.
                enterNameVM.onValidName.collectLatest { isValid ->
                    createAccountFlowVM.isButtonEnabled.emit(isValid)
                }
            }

            // flowWithLifecycle collects only while the fragment is at least STARTED.
            enterNameVM.errorMessage
                .flowWithLifecycle(lifecycle)
                .onEach {
                    errorText.text = it
                    // An empty message hides the error line entirely.
                    errorText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }.launchIn(lifecycleScope)

            // From the first name field, move on to the last name field before advancing
            createAccountFlowVM.onNextBtnClicked.observe(viewLifecycleOwner, {
                // With the first name focused, "next" moves to the last name field instead of
                // leaving the screen.
                if (firstNameField.isFocused) {
                    lastNameField.showKeyboard()
                    lastNameField.moveCursorToEnd()
                } else {
                    createAccountFlowVM.navigateToNextScreen()
                }
            })

            // Setting the text again, now with the watchers attached, sends any stored names
            // through validation so the button state matches them.
            createAccountFlowVM.data.firstName?.let {
                firstNameField.setText(it)
            }
            createAccountFlowVM.data.lastName?.let {
                lastNameField.setText(it)
            }
            // Called last, after the fields are filled and every listener is in place.
            createAccountFlowVM.onEnterNameScreenShown()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Raises the keyboard on the first name field on every resume.
        binding.firstNameField.showKeyboard()
    }
}
