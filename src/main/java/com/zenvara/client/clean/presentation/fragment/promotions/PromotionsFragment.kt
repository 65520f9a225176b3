/*
 * Runs the promo-code screen: the user types a code and applies it, sees a credits balance or a
 * credits-disabled notice, and is sent to a congrats screen on success or to credits history from
 * the balance card. All state comes from the activity-scoped PromotionsVM, so other screens in the
 * same activity share it. onCreate wires network-error handling and requests the user, then
 * onCreateView inflates the binding, sets up input listeners and observers, and may auto-apply a
 * code passed in the launching intent. Observers switch views on the loading flag, show errors
 * inline or in a dialog, and navigate when a code is applied.
 */
package com.zenvara.client.clean.presentation.fragment.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.promotions.ui.CreditsBalance
import com.zenvara.client.clean.presentation.fragment.promotions.ui.CreditsDisabled
import com.zenvara.client.clean.presentation.viewmodel.promotions.PromotionsVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.performHaptic
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.core.ui.WhitespaceCollapseFilter
import com.zenvara.client.ext.replaceFilterOfType
import com.zenvara.client.ext.moveCursorToEnd
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ui.SimpleTextWatcher
import app.binding.PromotionsBinding
import dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PromotionsFragment : Fragment() {
    /**
     * Scoped to the host activity, so it outlives this fragment's view and keeps loading and user
     * state across view recreation.
     */
    val promotionsVM: PromotionsVM by activityViewModel()
    private lateinit var binding: PromotionsBinding
    /**
     * Kept in memory on the fragment instance, so recreating only the view (for example on
     * returning from the back stack) does not apply the intent code a second time.
     */
    private var isIncomingCodeApplied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dismissed error dialog goes back, and a retry carrying the reload tag requests the
        // user again.
        handleNetworkIssues(
            promotionsVM.noInternetConnection,
            serverErrorEvent = promotionsVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onTryAgainAction = { tag ->
                if (tag == "TAG_RELOAD_PROMOTION_SCREEN") {
                    lifecycleScope.launch {
                        // The block runs while the fragment is at least CREATED and is cancelled
                        // when it is destroyed.
                        repeatOnLifecycle(Lifecycle.State.CREATED) {
                            promotionsVM.getUser(true)
                        }
                    }
                }
            }
        )
        // Until this load fills uiState.user, the credits card falls back to a balance and limit
        // of 0.
        promotionsVM.getUser(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This changes the whole activity window, not just this fragment.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        binding = PromotionsBinding.inflate(inflater, container, false)

        promotionsVM.onScreenPromotionsShown()
        // Must come after binding is assigned, since every observer and Compose content reads it.
        setupObservers()
        binding.apply {
            etCodeValue.replaceFilterOfType(WhitespaceCollapseFilter())
            etCodeValue.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear icon and the Apply button follow whether the field is empty; any
                    // edit hides the last error, and a non-empty edit re-enables Apply after an
                    // error has disabled it.
                    vClearCode.isVisible = s!!.isNotEmpty()
                    bApply.isEnabled = s.isNotEmpty()
                    tvError.isGone = true
                }
            })

            // The phantom view is the click target for clearing, and the visible clear icon is
            // driven by the text watcher.
            vClearCodePhantom.setOnClickListener {
                etCodeValue.clearText()
                tvError.isGone = true
            }

            // Returning true consumes every editor action; Done only submits when Apply is
            // enabled, so an empty field or an error state does nothing.
            etCodeValue.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && bApply.isEnabled) {
                    etCodeValue.hideKeyboard()
                    bApply.performClick()
                }
                true
            }

            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            bApply.setDebouncedClickListener {
                etCodeValue.hideKeyboard()
                // All whitespace is stripped before sending, so "AB 12" is applied as "AB12", and
                // the same stripped value goes to both calls.
                promotionsVM.applyPromoCode(etCodeValue.text.toString().replace("\\s".toRegex(), ""))
                promotionsVM.onApplyButtonClick(etCodeValue.text.toString().replace("\\s".toRegex(), ""))
            }
        }

        // A code passed in the launching intent is filled in and applied automatically, once
        if (!isIncomingCodeApplied && requireActivity().intent.hasExtra("code")) {
            // Set first so the block cannot run again on this instance.
            isIncomingCodeApplied = true
            // An extra that is present but not a readable string becomes an empty code.
            val incomingCode = requireActivity().intent.getStringExtra("code") ?: ""
            binding.etCodeValue.setText(incomingCode)
            binding.etCodeValue.moveCursorToEnd()

            val dispatchers: DispatchersProvider by inject()
            // After a one-second wait, the click is made on the main thread so the button's own
            // listener applies the filled-in code.
            lifecycleScope.launch(dispatchers.background()) {
                delay(1000)
                withContext(dispatchers.main()) {
                    binding.bApply.performClick()
                    binding.bApply.performHaptic(6)
                }
            }
            // Called right away, not after the delayed apply finishes.
            promotionsVM.clearReferData()
        }

        return binding.rootLayout
    }

    private fun setupObservers() {
        // Collects only while the fragment is at least STARTED; while loading, the input, button,
        // clear icon, credits card and error are hidden and the title shown, and once loading ends
        // the field takes focus with the keyboard up.
        promotionsVM.isLoading.flowWithLifecycle(lifecycle).onEach {
            binding.bApply.isGone = it
            binding.vClearCode.isGone = it
            binding.cvCredits.isGone = it
            binding.tvError.isGone = it
            binding.etCodeValue.isGone = it

            binding.tvTitle.isVisible = !it

            if (!it) {
                binding.etCodeValue.requestFocus()
                binding.etCodeValue.setKeyboardVisible()
            }
        }.launchIn(lifecycleScope)

        binding.loadingView.setContent {
            AppTheme {
                val isLoading by promotionsVM.isLoading.collectAsStateWithLifecycle()
                // The spinner fades in and out on the same loading flag that hides the form above.
                AnimatedVisibility(isLoading, exit = fadeOut(), enter = fadeIn()) {
                    CircularProgressIndicator()
                }
            }
        }
        binding.cvCredits.setContent {
            AppTheme {
                val state by promotionsVM.uiState.collectAsStateWithLifecycle()
                // A missing user counts as not banned, so the balance card shows before the user
                // loads.
                val isBanned = state.user?.isBanned ?: false

                if (!isBanned) {
                    CreditsBalance(
                        balance = state.user?.creditsCount ?: 0,
                        maximum = state.user?.creditsLimit ?: 0,
                        onClick = {
                            promotionsVM.onYourCreditsBalanceClick()
                            findNavController().navigateSafely(PromotionsFragmentDirections.navActionPromotionsToCreditsHistory())
                        }
                    )
                } else {
                    CreditsDisabled { showCreditsDisabledDialog() }
                }
            }
        }

        // Bound to the view lifecycle, so this observer is removed with the view and re-added in
        // the next onCreateView.
        promotionsVM.onPromoCodeApplied.observe(viewLifecycleOwner) {
            AnalyticsAgentHub.dispatch(Event.PromoSuccessEvent)
            findNavController().navigateSafely(PromotionsFragmentDirections.navActionPromotionsToCongrats())
        }

        // An inline error disables Apply until the next edit, which lets the text watcher enable
        // it again.
        promotionsVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            binding.tvError.isVisible = true
            binding.tvError.text = it
            binding.bApply.isEnabled = false
        }.launchIn(lifecycleScope)

        // Dialog errors also disable Apply; the left button opens the FAQ, and either button
        // dismisses.
        promotionsVM.onDialogError.observe(viewLifecycleOwner) {
            binding.bApply.isEnabled = false
            GenericDialog.newInstance(
                title = getString(StringResources2.oh_snap),
                text = it,
                leftButton = getString(StringResources2.help_center),
                rightButton = getString(StringResources2.got_it)
            ).withOnKeyListener { dialog, button ->
                if (button == GenericDialog.Button.LEFT) FaqDialog.start(childFragmentManager)
                dialog.dismiss()
            }.show(childFragmentManager, null)
        }
    }

    /**
     * Only a left button is given, and the listener ignores which button was pressed, so any press
     * opens the FAQ and then dismisses.
     */
    private fun showCreditsDisabledDialog() {
        GenericDialog.newInstance(
            title = this.getString(StringResources2.credits_disabled_dialog_title),
            text = this.getString(StringResources2.credits_disabled_dialog_text),
            leftButton = this.getString(StringResources2.help_center),
            rightButton = null
        ).withOnKeyListener { dialog, _ ->
            FaqDialog.start(childFragmentManager)
            dialog.dismiss()
        }.show(childFragmentManager, null)
    }

}
