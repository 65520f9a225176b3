/*
 * Drives a four-box screen for entering a confirmation code sent to a phone number taken from the
 * navigation arguments. Each box moves focus forward when a digit is typed and back when delete is
 * pressed in an empty box. The verify button is enabled only while all four boxes hold text, and
 * filling the last box submits the code at once. A main-looper Handler and the shared millisecond
 * counter resendIn run a resend countdown; the second resend press opens a help dialog instead.
 * Results from the view model route to registration, password login or login, and errors clear the
 * boxes and mark them.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.PhoneVerifyBinding
import com.zenvara.client.R
import com.zenvara.client.SplashActivity
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.Deeplinks
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.onboarding.PhoneVerifyVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.isEmpty
import com.zenvara.client.core.ext.isViewReady
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.ui.SimpleTextWatcher
import com.zenvara.client.ext.hasText
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Uses two view models: an activity-scoped SplashActivityVM, shared with the host activity, and a
 * fragment-scoped PhoneVerifyVM that holds loading state, errors and outcomes.
 */
class PhoneVerifyFragment : Fragment() {
    /**
     * Activity-scoped, so events such as onCodeReceived can come from the host activity rather
     * than from this screen.
     */
    private val splashActivityVM by activityViewModel<SplashActivityVM>()
    private val phoneVerifyVM by viewModel<PhoneVerifyVM>()

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException; updateResendTimer checks isViewReady before touching
     * it.
     */
    private lateinit var binding: PhoneVerifyBinding
    /**
     * Countdown ticks are posted here and can outlive the view, so onDetach removes pending
     * timerRunnable callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so every post and removeCallbacks uses the same Runnable instance; removeCallbacks
     * only matches that instance.
     */
    private val timerRunnable by lazy { Runnable { updateResendTimer() } }
    /**
     * Counts milliseconds despite its name, and it is kept across view recreation because it lives
     * on the fragment.
     */
    private var resendIn = RESEND_CODE_SECONDS
    /**
     * Set by the first resend press; it decides whether the next press resends or opens the help
     * dialog, and which label the finished countdown shows.
     */
    private var usedResendTwice = false

    /**
     * Filled in onCreate from the navigation arguments and read by the label, resend and verify
     * steps.
     */
    private var phone: String? = null

    /**
     * Runs one countdown tick. After onCreateView, resendIn is 40000, so the first tick shows 40
     * s, the next shows 39 s, and after 40 ticks the value reaches 0 and the zero branch runs.
     */
    private fun updateResendTimer() {
        // Ticks may fire after the view is gone; returning without reposting ends the chain.
        if (!isViewReady()) return
        when (resendIn) {
            0L -> {
                binding.tvResend.setText(
                    when (usedResendTwice) {
                        true -> R.string.problems_receiving_code
                        else -> R.string.resend_code
                    }
                )
                binding.tvResend.setTextColorRes(R.color.primary)
                binding.tvResend.isClickable = true

                // After the second resend, the finished countdown appends a prompt to check the
                // number and colours it blue. The span runs from the end of the phone text to the
                // end; for a phone of length 4 it covers everything from index 4 on.
                if (usedResendTwice) {
                    binding.tvPhone.text = SpannableStringBuilder(
                        "$phone. ${getString(R.string.enter_correct_number)}"
                    ).apply {
                        setSpan(
                            ForegroundColorSpan(resources.getColorCompat(R.color.blue)),
                            phone?.length ?: 0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }

                // Stops the chain and restores the full 45000 ms, so the next requestCode starts
                // from a full period.
                handler.removeCallbacks(timerRunnable)
                resendIn = RESEND_CODE_SECONDS
            }

            else -> {
                // Shows whole seconds, so 40000 ms is shown as 40.
                binding.tvResend.text =
                    getString(R.string.resend_in, resendIn / 1000)
                resendIn -= 1000
                // Reposts itself one second later; the chain continues until resendIn hits 0.
                handler.postDelayed(timerRunnable, 1000)
            }
        }
    }

    /**
     * Called from every box's text watcher and once during view setup, so the button state follows
     * each edit.
     */
    private fun checkVerifyBtn() {
        binding.bVerify.isEnabled = binding.run {
            etCode1.hasText() && etCode2.hasText() && etCode3.hasText() && etCode4.hasText()
        }
    }

    /**
     * Empties all four boxes, then clicks the first box to show the keyboard there. It returns the
     * result of callOnClick, which is true because setupBoxListeners attaches a listener.
     */
    private fun clearFields(): Boolean {
        binding.run {
            etCode1.clearText()
            etCode2.clearText()
            etCode3.clearText()
            etCode4.clearText()
            return flCode1Box.callOnClick()
        }
    }

    /**
     * Back is ignored while a request is in flight.
     */
    private fun onBackPressed() {
        if (phoneVerifyVM.isLoading.value.not()) {
            findNavController().popBackStack()
        }
    }

    /**
     * Does nothing while loading. Otherwise it greys out and disables the resend text, hides the
     * error, resets the boxes to the first one and asks the view model to send a code. The code
     * request is skipped when phone is null.
     */
    private fun requestCode() {
        if (phoneVerifyVM.isLoading.value) return
        binding.tvResend.run {
            isClickable = false
            setText(R.string.resend_code)
            setTextColorRes(R.color.grey)
        }
        binding.tvError.isGone = true

        clearFields()
        selectBox(1)

        phone?.let { phoneVerifyVM.requestConfirmationCode(it) }

        // Show "code sent" for a moment before the countdown continues
        handler.post {
            binding.tvResend.setText(R.string.code_sent)
            resendIn -= CODE_SENT_SECONDS
            handler.postDelayed(timerRunnable, CODE_SENT_SECONDS)
        }
    }

    /**
     * The index is 1-based. It highlights the underline at index - 1 and then jumps to the first
     * empty box unless that box is the selected one. For example, tapping box 3 while box 2 is
     * empty focuses box 2, whose focus listener calls selectBox(2). That second call moves no
     * further because box 2 is then both selected and first empty.
     */
    private fun selectBox(index: Int) {
        val underlines = listOf(
            binding.vCode1Underline,
            binding.vCode2Underline,
            binding.vCode3Underline,
            binding.vCode4Underline
        )

        underlines.forEachIndexed { i, view ->
            view.setBackgroundResource(
                if (i == index - 1) R.color.black else R.color.light_grey_2
            )
        }

        // Move focus to the first empty field unless it is the selected one
        val fields = listOf(
            binding.etCode1,
            binding.etCode2,
            binding.etCode3,
            binding.etCode4
        )

        // Returns -1 when all boxes are filled, and focus is then left where it is.
        val firstEmptyField = fields.indexOfFirst { it.isEmpty() }
        if (firstEmptyField != -1 && index - 1 != firstEmptyField) {
            fields[firstEmptyField].requestFocus()
        }
    }

    /**
     * Marks the focused box's underline red and the others semi-transparent.
     */
    private fun setError() {
        binding.tvError.isVisible = true

        val underlines = listOf(
            binding.vCode1Underline,
            binding.vCode2Underline,
            binding.vCode3Underline,
            binding.vCode4Underline
        )

        val editTexts = listOf(
            binding.etCode1,
            binding.etCode2,
            binding.etCode3,
            binding.etCode4
        )

        underlines.forEachIndexed { index, view ->
            view.setBackgroundResource(
                if (editTexts[index].isFocused) R.color.red
                else R.color.primary_transparent_50
            )
        }
    }

    /**
     * Wires each box. A tap on a frame shows the keyboard on its field, and focus selects the
     * matching underline. A single typed character, a digit key press or the NEXT action moves on
     * to the next frame. Delete in an empty box clears the previous box and steps back.
     */
    private fun setupBoxListeners() {
        binding.flCode1Box.setOnClickListener {
            binding.etCode1.run {
                setKeyboardVisible()
                moveCursorToEnd()
            }
        }
        binding.flCode2Box.setOnClickListener {
            binding.etCode2.run {
                setKeyboardVisible()
                moveCursorToEnd()
            }
        }
        binding.flCode3Box.setOnClickListener {
            binding.etCode3.run {
                setKeyboardVisible()
                moveCursorToEnd()
            }
        }
        binding.flCode4Box.setOnClickListener {
            binding.etCode4.run {
                setKeyboardVisible()
                moveCursorToEnd()
            }
        }

        binding.etCode1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectBox(1)
        }
        binding.etCode1.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvError.isGone = true
                // A count of 1 means one character was inserted. Deletions (count 0) and
                // multi-character pastes do not advance.
                if (count == 1) {
                    binding.flCode2Box.callOnClick()
                }
                checkVerifyBtn()
            }
        })
        // While loading, returning true swallows the key, so digits and delete never reach the
        // field.
        binding.etCode1.setOnKeyListener { _, keyCode, event ->
            if (phoneVerifyVM.isLoading.value) return@setOnKeyListener true
            binding.tvError.isGone = true
            // Runs on key down, before the digit is inserted. Returning false below lets the
            // EditText still insert it.
            if (event.action == KeyEvent.ACTION_DOWN && keyCode in keyCodes) {
                binding.etCode1.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                binding.flCode2Box.callOnClick()
            }
            false
        }
        // Returns true, so the IME action is consumed even when the box is empty and focus stays
        // put.
        binding.etCode1.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && binding.etCode1.hasText()) {
                binding.etCode1.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                binding.flCode2Box.callOnClick()
            }
            true
        }

        binding.etCode2.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectBox(2)
        }
        binding.etCode2.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvError.isGone = true
                if (count == 1) {
                    binding.flCode3Box.callOnClick()
                }
                checkVerifyBtn()
            }
        })
        binding.etCode2.setOnKeyListener { _, keyCode, event ->
            if (phoneVerifyVM.isLoading.value) return@setOnKeyListener true
            binding.tvError.isGone = true
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode in keyCodes) {
                    binding.etCode2.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    binding.flCode3Box.callOnClick()
                }
                // One backspace in an empty box clears the previous box and moves there, so
                // repeated backspaces walk left.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && binding.etCode2.isEmpty()) {
                    binding.etCode1.clearText()
                    binding.flCode1Box.callOnClick()
                }
            }
            false
        }
        binding.etCode2.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && binding.etCode2.hasText()) {
                binding.etCode2.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                binding.flCode3Box.callOnClick()
            }
            true
        }

        binding.etCode3.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectBox(3)
        }
        binding.etCode3.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvError.isGone = true
                if (count == 1) {
                    binding.flCode4Box.callOnClick()
                }
                checkVerifyBtn()
            }
        })
        binding.etCode3.setOnKeyListener { _, keyCode, event ->
            if (phoneVerifyVM.isLoading.value) return@setOnKeyListener true
            binding.tvError.isGone = true
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode in keyCodes) {
                    binding.etCode3.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    binding.flCode4Box.callOnClick()
                }
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && binding.etCode3.isEmpty()) {
                    binding.etCode2.clearText()
                    binding.flCode2Box.callOnClick()
                }
            }
            false
        }
        binding.etCode3.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && binding.etCode3.hasText()) {
                binding.etCode3.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                binding.flCode4Box.callOnClick()
            }
            true
        }

        binding.etCode4.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) selectBox(4)
        }
        // The last box has no next box. Any non-empty text clicks verify, so finishing the code,
        // by typing or by auto-fill, submits it.
        binding.etCode4.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvError.isGone = true
                checkVerifyBtn()
                if (s?.isNotEmpty() == true) {
                    // Let's try to verify the code after the last digit is entered
                    binding.bVerify.callOnClick()
                }
            }
        })
        // No forward move here, only the tap feedback for digits and the step back on delete.
        binding.etCode4.setOnKeyListener { _, keyCode, event ->
            if (phoneVerifyVM.isLoading.value) return@setOnKeyListener true
            binding.tvError.isGone = true
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode in keyCodes) {
                    binding.etCode4.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && binding.etCode4.isEmpty()) {
                    binding.etCode3.clearText()
                    binding.flCode3Box.callOnClick()
                }
            }
            false
        }
        binding.etCode4.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && binding.etCode4.hasText()) {
                binding.etCode4.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                binding.bVerify.callOnClick()
            }
            true
        }
    }

    /**
     * The dialog is dismissed before the choice is handled. LEFT opens the FAQ, RIGHT resends the
     * code, and every other button, such as the close icon, does nothing.
     */
    private fun showProblemsDialog() {
        GenericDialog.newInstance(
            getString(R.string.thats_odd),
            getString(R.string.try_resend),
            leftButton = getString(R.string.help_center),
            rightButton = getString(R.string.resend_code),
            addCloseIcon = true
        ).withOnKeyListener { dialog, button ->
            dialog.dismiss()
            when (button) {
                GenericDialog.Button.LEFT -> {
                    FaqDialog.start(childFragmentManager)
                }

                GenericDialog.Button.RIGHT -> {
                    usedResendTwice = false
                    // With the flag cleared, the resend click listener takes its resend branch
                    // rather than reopening this dialog, and that branch sets the flag to true
                    // again.
                    binding.tvResend.performClick()
                }

                else -> Unit
            }
        }.show(childFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so that phone is set before onCreateView builds the label and listeners.
        phone = navArgs<PhoneVerifyFragmentArgs>().value.phone
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneVerifyBinding.inflate(inflater, container, false)
        binding.tvPhone.text = phone + "."

        // Loading state
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so collection stops when the view is destroyed.
            phoneVerifyVM.isLoading.collectLatest { binding.bVerify.setLoading(it) }
        }

        // Start resend timer
        handler.post {
            // The first code was requested before this screen opened, so the "code sent" phase is
            // skipped. When the view is recreated, resendIn may already be below 5000, and
            // coerceAtLeast keeps it from going negative; a negative value would never hit the
            // zero branch.
            resendIn = (resendIn - CODE_SENT_SECONDS).coerceAtLeast(0L)
            binding.tvResend.isClickable = false
            handler.postDelayed(timerRunnable, CODE_SENT_SECONDS)
        }

        // Code boxes
        setupBoxListeners()
        // Make sure the view is laid out before focusing
        when {
            // Focuses at once if layout is done. Otherwise it waits for the first layout, and the
            // listener removes itself so it runs only once.
            ViewCompat.isLaidOut(binding.etCode1) && binding.etCode1.isLayoutRequested.not() -> {
                binding.etCode1.requestFocus()
                binding.etCode1.setKeyboardVisible()
            }

            else -> binding.etCode1.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.etCode1.requestFocus()
                    binding.etCode1.setKeyboardVisible()
                }
            })
        }

        // Sets the starting button state, which is disabled unless the boxes already hold text.
        checkVerifyBtn()

        // Buttons
        binding.tvResend.setDebouncedClickListener {
            AnalyticsAgentHub.dispatch(Event.BannerTappedEvent)
            // The resend text is clickable only after the countdown ends. The first press resends
            // and restores the plain phone label; any later press opens the help dialog.
            when {
                usedResendTwice -> showProblemsDialog()
                else -> {
                    usedResendTwice = true
                    binding.tvPhone.text =
                        "$phone."
                    requestCode()
                }
            }
        }
        binding.bVerify.setDebouncedClickListener {
            // The activity view model is told about the press before the code is checked. The four
            // boxes are joined in order, so "1", "2", "3" and "4" become "1234". Nothing is sent
            // when phone is null.
            splashActivityVM.onConfirmationCodeButtonClick()
            phone?.let {
                val text =
                    binding.etCode1.text.toString() + binding.etCode2.text.toString() + binding.etCode3.text.toString() + binding.etCode4.text.toString()
                phoneVerifyVM.confirmCode(it, text)
            }
        }

        // Routes by the result of the phone lookup. The password-login route pops back to the
        // phone-entry screen and keeps that screen on the stack.
        phoneVerifyVM.onPhoneIsRegistered.observe(viewLifecycleOwner) {
            AnalyticsAgentHub.dispatch(Event.CheckoutViewedEvent)
            when {
                // User is not registered, go to registration
                it.isUserExist.not() -> findNavController().navigateSafely(
                    PhoneVerifyFragmentDirections.navActionPhoneVerifyToRegistration()
                )

                // User only has an email, log in by password
                it.hasOnlyEmail() -> findNavController().navigate(
                    Deeplinks.LOGIN_BY_PASSWORD.toUri(),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.enter_phone, false)
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_left)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                )

                else -> findNavController().navigateSafely(
                    PhoneVerifyFragmentDirections.navActionPhoneVerifyToLogin(it)
                )
            }
        }

        // Both login and user-update results hand navigation to the host activity, which requires
        // the activity to be SplashActivity.
        phoneVerifyVM.onLoggedIn.observe(viewLifecycleOwner) {
            (requireActivity() as SplashActivity).handleNavigation()
        }

        splashActivityVM.onUserUpdated.observe(viewLifecycleOwner) {
            (requireActivity() as SplashActivity).handleNavigation()
        }

        // Reads indexes 0 to 3, so the received code must have at least four characters. Each
        // setText fires that box's watcher, and filling the fourth box submits the code
        // automatically.
        splashActivityVM.onCodeReceived.observe(viewLifecycleOwner) {
            binding.etCode1.setText(it[0].toString())
            binding.etCode2.setText(it[1].toString())
            binding.etCode3.setText(it[2].toString())
            binding.etCode4.setText(it[3].toString())
        }

        // Bound to the fragment lifecycle rather than the view's, so collection pauses below
        // STARTED.
        phoneVerifyVM.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach {
                AnalyticsAgentHub.dispatch(Event.CartViewedEvent)
                // The boxes are cleared first because their text watchers hide tvError. Showing
                // the error after clearing keeps it visible.
                clearFields()
                binding.tvError.text = it
                binding.tvError.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                setError()
            }.launchIn(lifecycleScope)

        // Misc
        binding.ivBack.setDebouncedClickListener(::onBackPressed)
        addBackPressedCallback(::onBackPressed)

        // Ignore touches on the resend text while loading
        binding.tvResend.setOnTouchListener { _, _ -> phoneVerifyVM.isLoading.value }

        // A retry from the network-issue dialogs repeats the verify press.
        handleNetworkIssues(
            noInternetConnectionEvent = phoneVerifyVM.noInternetConnection,
            serverErrorEvent = phoneVerifyVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            onTryAgainAction = {
                binding.bVerify.performClick()
            }
        )

        // Tells the activity view model that this screen was shown.
        splashActivityVM.onConfirmNumberScreenShown()
        return binding.root
    }

    companion object {
        /**
         * Both values are milliseconds despite their names, so 5000 is 5 s and 45000 is 45 s.
         */
        const val CODE_SENT_SECONDS = 5000L
        const val RESEND_CODE_SECONDS = 45000L

        /**
         * The digit key codes that the key listeners treat as typing a digit.
         */
        private val keyCodes = listOf(
            KeyEvent.KEYCODE_0,
            KeyEvent.KEYCODE_1,
            KeyEvent.KEYCODE_2,
            KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_4,
            KeyEvent.KEYCODE_5,
            KeyEvent.KEYCODE_6,
            KeyEvent.KEYCODE_7,
            KeyEvent.KEYCODE_8,
            KeyEvent.KEYCODE_9
        )
    }

    /**
     * Cancels pending countdown ticks. Ticks that fire between view destruction and detach are
     * stopped by the isViewReady guard.
     */
    override fun onDetach() {
        super.onDetach()
        handler.removeCallbacks(timerRunnable)
    }
}
