/*
 * Runs the screen that checks a four-digit code sent to a new phone number and then saves that
 * number to the user's account. Each digit has its own input box, and listeners move focus between
 * the boxes as digits are typed or deleted. A full code is sent to the screen's own view model for
 * checking. Once the code is confirmed, the activity-scoped settings view model updates the phone
 * and the screen pops back. A main-thread handler drives the resend countdown, and all its steps
 * share the mutable resendIn field.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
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
import app.binding.PhoneVerifyEditBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.showErrorDialog
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.clean.presentation.viewmodel.settings.PhoneVerifyEditVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.isEmpty
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.user.User
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.hasText
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.setDebouncedClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Gets the phone from navigation arguments and shares user and update state with other settings
 * screens through the activity-scoped view model.
 */
class PhoneVerifyEditFragment : Fragment() {

    private val settingsVM: SettingsActivityVM by activityViewModel()
    private val phoneVerifyVM: PhoneVerifyEditVM by viewModel()
    private lateinit var binding: PhoneVerifyEditBinding

    private var phone: String? = null
    private var user: User? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts down in milliseconds, not seconds. requestCode first cuts resendIn from 15000 to
     * 10000 and waits 5000 ms. The runnable then shows 10, 9, … 1, taking 1000 off and reposting
     * each second. At 0 it re-enables resend and resets resendIn to 15000, so one cycle lasts 15
     * s.
     */
    private val timerRunnable: Runnable by lazy {
        Runnable {
            // The handler can still fire after the view is gone, and touching the binding then
            // would act on a dead layout.
            if (view == null) return@Runnable

            if (resendIn == 0L) {
                binding.tvResend.setText(StringResources2.resend_code)
                binding.tvResend.setTextColorRes(ColorResources.primary)
                binding.tvResend.isClickable = true
                handler.removeCallbacks(timerRunnable)
                resendIn = RESEND_CODE_SECONDS
            } else {
                binding.tvResend.text = getString(StringResources2.resend_in, resendIn / 1000L)
                resendIn -= 1000L
                handler.postDelayed(timerRunnable, 1000L)
            }
        }
    }

    private var resendIn = RESEND_CODE_SECONDS

    /**
     * Verify is enabled only when all four boxes hold text. Each box's text watcher calls this
     * after every change.
     */
    private fun checkVerifyBtn() {
        binding.bVerify.isEnabled = binding.etCode1.hasText()
            && binding.etCode2.hasText()
            && binding.etCode3.hasText()
            && binding.etCode4.hasText()
    }

    /**
     * Clicking the first box shows the keyboard on the first input. The returned flag is
     * callOnClick's result: true when a click listener is attached.
     */
    private fun clearFields(): Boolean {
        binding.etCode1.clearText()
        binding.etCode2.clearText()
        binding.etCode3.clearText()
        binding.etCode4.clearText()
        return binding.flCode1Box.callOnClick()
    }

    /**
     * Joins the digits in box order, so boxes holding 1, 2, 3, 4 give "1234". Empty boxes add
     * nothing, which shortens the result.
     */
    private fun collectCode() = binding.etCode1.text.toString() +
        binding.etCode2.text.toString() +
        binding.etCode3.text.toString() +
        binding.etCode4.text.toString()

    /**
     * While a request is running, back is ignored so the result can't arrive for a screen that is
     * gone.
     */
    private fun onBackPressed() {
        if (!phoneVerifyVM.isLoading.value) {
            findNavController().popBackStack()
        }
    }

    /**
     * Does nothing while verification is in progress. Otherwise it locks the resend label, greys
     * it out, clears old input and errors, and asks for a new code.
     */
    private fun requestCode() {
        if (binding.bVerify.isLoading) return
        binding.tvResend.isClickable = false
        binding.tvResend.setText(StringResources2.resend_code)
        binding.tvResend.setTextColorRes(ColorResources.grey)
        binding.tvError.isVisible = false
        clearFields()
        selectBox(1)
        // With no phone argument, no request is sent, but the countdown still starts.
        phone?.let { phoneVerifyVM.requestConfirmationCode(it) }
        // Posting puts the "code sent" text after the label was set to resend_code a few lines up.
        handler.post {
            binding.tvResend.setText(StringResources2.code_sent)
            resendIn -= CODE_SENT_SECONDS
            handler.postDelayed(timerRunnable, CODE_SENT_SECONDS)
        }
    }

    /**
     * Gives the 1-based box index a black underline and all the others light grey. Then, if some
     * box before or after it is empty, focus moves to the first empty box. So selecting box 3
     * while box 1 is empty moves focus to box 1, and its focus listener calls selectBox(1).
     */
    private fun selectBox(index: Int) {
        listOf(
            binding.vCode1Underline,
            binding.vCode2Underline,
            binding.vCode3Underline,
            binding.vCode4Underline
        ).forEachIndexed { i, it -> it.setBackgroundResource(if (i == index - 1) ColorResources.black else ColorResources.light_grey_2) }
        with(listOf(binding.etCode1, binding.etCode2, binding.etCode3, binding.etCode4)) inputs@{
            with(this.indexOfFirst { it.isEmpty() }) {
                // -1 means every box is filled. Focus then stays where the user put it.
                if (this == -1) return
                // The `return` inside these inline `with` blocks leaves selectBox itself.
                if (index - 1 == this) return
                this@inputs[this].requestFocus()
            }
        }
    }

    /**
     * The focused box's underline turns red and the others a faded primary colour, so the error
     * points at the box waiting for input.
     */
    private fun setError() {
        binding.tvError.isVisible = true
        listOf(
            binding.vCode1Underline,
            binding.vCode2Underline,
            binding.vCode3Underline,
            binding.vCode4Underline
        ).forEachIndexed { i, it ->
            it.setBackgroundResource(
                if (listOf(
                        binding.etCode1,
                        binding.etCode2,
                        binding.etCode3,
                        binding.etCode4
                    )[i].isFocused
                ) ColorResources.red else ColorResources.primary_transparent_50
            )
        }
    }

    /**
     * Wires the four boxes the same way, except for neighbours. Boxes 1–3 pass focus forward;
     * boxes 2–4 handle delete by going back. Box 4 submits instead of moving on.
     */
    private fun setupBoxListeners() {
        // A click on a box frame is the shared way to move to that box. Programmatic moves call
        // callOnClick on these frames rather than focusing the inputs directly.
        binding.flCode1Box.setOnClickListener {
            binding.etCode1.setKeyboardVisible()
            binding.etCode1.moveCursorToEnd()
        }
        binding.flCode2Box.setOnClickListener {
            binding.etCode2.setKeyboardVisible()
            binding.etCode2.moveCursorToEnd()
        }
        binding.flCode3Box.setOnClickListener {
            binding.etCode3.setKeyboardVisible()
            binding.etCode3.moveCursorToEnd()
        }
        binding.flCode4Box.setOnClickListener {
            binding.etCode4.setKeyboardVisible()
            binding.etCode4.moveCursorToEnd()
        }
        binding.etCode1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectBox(1)
        }
        binding.etCode1.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvError.isVisible = false
                // count is the number of characters just inserted. One typed digit therefore jumps
                // to the next box, but deletions and multi-character pastes do not.
                if (count == 1) binding.flCode2Box.callOnClick()
                checkVerifyBtn()
            }
        })
        binding.etCode1.setOnKeyListener { v, keyCode, event ->
            if (phoneVerifyVM.isLoading.value) return@setOnKeyListener true
            binding.tvError.isVisible = false
            // Only digit key-downs advance here. Returning false below lets the input still take
            // the digit itself.
            if (event.action == KeyEvent.ACTION_DOWN && keyCodes.contains(keyCode)) {
                binding.etCode1.performHapticFeedback(3)
                binding.flCode2Box.callOnClick()
            }
            false
        }
        binding.etCode1.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    if (binding.etCode1.hasText()) {
                        binding.etCode1.performHapticFeedback(3)
                        binding.flCode2Box.callOnClick()
                    }
                }
            }
            // Every editor action is consumed, so the keyboard's own next/done behaviour never
            // runs.
            return@setOnEditorActionListener true
        }
        binding.etCode2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectBox(2)
        }
        binding.etCode2.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvError.isVisible = false
                if (count == 1) binding.flCode3Box.callOnClick()
                checkVerifyBtn()
            }
        })
        binding.etCode2.setOnKeyListener { v, keyCode, event ->
            if (phoneVerifyVM.isLoading.value) return@setOnKeyListener true
            binding.tvError.isVisible = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCodes.contains(keyCode)) {
                    binding.etCode2.performHapticFeedback(3)
                    binding.flCode3Box.callOnClick()
                }
                // Delete on an already empty box clears the previous box and moves there, so
                // backspace walks backward through the code.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.etCode2.isEmpty()) {
                        binding.etCode1.clearText()
                        binding.flCode1Box.callOnClick()
                    }
                }
            }
            false
        }
        binding.etCode2.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    if (binding.etCode2.hasText()) {
                        binding.etCode2.performHapticFeedback(3)
                        binding.flCode3Box.callOnClick()
                    }
                }
            }
            return@setOnEditorActionListener true
        }
        binding.etCode3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectBox(3)
        }
        binding.etCode3.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvError.isVisible = false
                if (count == 1) binding.flCode4Box.callOnClick()
                checkVerifyBtn()
            }
        })
        binding.etCode3.setOnKeyListener { v, keyCode, event ->
            if (phoneVerifyVM.isLoading.value) return@setOnKeyListener true
            binding.tvError.isVisible = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCodes.contains(keyCode)) {
                    binding.etCode3.performHapticFeedback(3)
                    binding.flCode4Box.callOnClick()
                }
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.etCode3.isEmpty()) {
                        binding.etCode2.clearText()
                        binding.flCode2Box.callOnClick()
                    }
                }
            }
            false
        }
        binding.etCode3.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    if (binding.etCode3.hasText()) {
                        binding.etCode3.performHapticFeedback(3)
                        binding.flCode4Box.callOnClick()
                    }
                }
            }
            return@setOnEditorActionListener true
        }
        binding.etCode4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectBox(4)
        }
        binding.etCode4.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvError.isVisible = false
                checkVerifyBtn()
                // Any text in the last box submits at once, with no need to press verify.
                // checkVerifyBtn runs first so the button state matches the filled boxes.
                if (s?.isNotEmpty() == true) binding.bVerify.callOnClick()
            }
        })
        binding.etCode4.setOnKeyListener { v, keyCode, event ->
            if (phoneVerifyVM.isLoading.value) return@setOnKeyListener true
            binding.tvError.isVisible = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCodes.contains(keyCode)) {
                    binding.etCode4.performHapticFeedback(3)
                }
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.etCode4.isEmpty()) {
                        binding.etCode3.clearText()
                        binding.flCode3Box.callOnClick()
                    }
                }
            }
            false
        }
        binding.etCode4.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                // Only the last box answers the send action. It submits if it holds a digit.
                EditorInfo.IME_ACTION_SEND -> {
                    if (binding.etCode4.hasText()) {
                        binding.etCode4.performHapticFeedback(3)
                        binding.bVerify.callOnClick()
                    }
                }
            }
            return@setOnEditorActionListener true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance. requestCode and the confirm flow use this copy.
        phone = navArgs<PhoneVerifyEditFragmentArgs>().value.phone
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhoneVerifyEditBinding.inflate(inflater, container, false)
        // The `!!` throws if the shared state ever emits a null user.
        settingsVM.onUserLoaded.observe(viewLifecycleOwner) { user = it!! }
        setupBoxListeners()
        // Posted so the keyboard request runs after the view is attached.
        binding.root.post {
            binding.etCode1.setKeyboardVisible()
        }
        checkVerifyBtn()
        binding.tvPhone.text = navArgs<PhoneVerifyEditFragmentArgs>().value.phone
        viewLifecycleOwner.lifecycleScope.launch {
            phoneVerifyVM.isLoading.collectLatest {
                binding.bVerify.setLoading(it)
            }
        }
        binding.tvResend.setDebouncedClickListener { requestCode() }
        binding.bVerify.setDebouncedClickListener {
            phone?.let { phoneVerifyVM.confirmCode(it, collectCode()) }
        }
        // The server confirmed the code. The same code is sent again with the phone to save the
        // change, so the boxes must still hold it.
        phoneVerifyVM.onCodeConfirmed.observe(viewLifecycleOwner) {
            settingsVM.updateUserPhone(phone!!, collectCode())
        }
        settingsVM.onUserUpdated.observe(viewLifecycleOwner) {
            settingsVM.getUser()
            Snackbar(requireActivity(), StringResources2.phone_updated).show()
            // Pops back to the edit-account destination without removing it, skipping any screens
            // in between.
            findNavController().popBackStack(ResourceIds.edit_account, false)
        }
        // Fills the boxes from a received code. It needs at least four characters, otherwise the
        // indexing throws. Filling the fourth box triggers auto-submit through its text watcher.
        settingsVM.onCodeReceived.observe(viewLifecycleOwner) {
            binding.etCode1.setText(it[0].toString())
            binding.etCode2.setText(it[1].toString())
            binding.etCode3.setText(it[2].toString())
            binding.etCode4.setText(it[3].toString())
        }
        // On a verification error the boxes are cleared and focus returns to the first one, before
        // setError colours the underlines by focus.
        phoneVerifyVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            clearFields()
            binding.tvError.text = it
            binding.tvError.performHapticFeedback(6)
            setError()
        }.launchIn(lifecycleScope)
        addBackPressedCallback(this) { onBackPressed() }
        // Returning true while loading consumes the touch, so the debounced resend click can't
        // fire mid-request.
        binding.tvResend.setOnTouchListener { _, _ -> return@setOnTouchListener phoneVerifyVM.isLoading.value }
        handleNetworkIssues(
            phoneVerifyVM.noInternetConnection,
            serverErrorEvent = phoneVerifyVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { findNavController().popBackStack() },
            onTryAgainAction = { binding.bVerify.performClick() }
        )
        settingsVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            // Stops the spinner, since a failed phone update leaves no loading state to clear it.
            binding.bVerify.setLoading(false)
            showErrorDialog(requireContext(), childFragmentManager, it, it, true)
        }.launchIn(lifecycleScope)
        return binding.root
    }

    /**
     * Removes any pending tick so the countdown can't outlive the fragment.
     */
    override fun onDetach() {
        super.onDetach()
        handler.removeCallbacks(timerRunnable)
    }

    companion object {
        /**
         * Milliseconds: the full resend wait.
         */
        const val RESEND_CODE_SECONDS = 15000L
        /**
         * Milliseconds: how long "code sent" shows before the countdown starts; it is taken out of
         * the resend wait.
         */
        const val CODE_SENT_SECONDS = 5000L

        // KEYCODE_0 .. KEYCODE_9
        private val keyCodes = listOf(7, 8, 9, 10, 11, 12, 13, 14, 15, 16)
    }
}
