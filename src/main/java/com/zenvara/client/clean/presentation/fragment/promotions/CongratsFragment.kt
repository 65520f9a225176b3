/*
 * Shows a congratulation screen after credits are granted, filling the title and balance labels
 * from one of two sources. If the launching activity's intent carries a "referral_used"
 * parcelable, the labels come straight from it and the shared PromotionsVM is asked to invalidate
 * the user. Otherwise the fragment collects the view model's promo-code result and UI state, and
 * each collection starts its own fetch. The activity result and a review prompt both depend on
 * which extras the intent holds.
 */
package com.zenvara.client.clean.presentation.fragment.promotions

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.CongratsBinding
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.viewmodel.promotions.PromotionsVM
import com.zenvara.client.core.ext.formatPercent
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.setTransparentStatusBar
import com.zenvara.client.core.models.ReferralUsed
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.app_review.ReviewManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class CongratsFragment : Fragment() {
    /**
     * Assigned in onCreateView; the label helpers below must not run before that, or the lateinit
     * access throws.
     */
    private lateinit var binding: CongratsBinding
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private val promotionsVM by activityViewModel<PromotionsVM>()
    private val reviewManager: ReviewManager by inject()

    /**
     * Null values are passed to the format string as null, not as zero.
     */
    private fun setCreditBalance(creditsCount: Int?, creditsLimit: Int?) {
        binding.creditsBalanceLabel.text =
            getString(R.string.credit_balance_with_price, creditsCount?.formatPercentPrimary())
        binding.maxCreditLabel.text =
            getString(R.string.max_credit, creditsLimit?.formatPercent())
    }

    /**
     * Only RESULT_OK is ever set here; without the extra, the activity result is left as it was.
     */
    private fun setResult() {
        val activity = requireActivity()
        if (activity.intent.hasExtra("from_checkout")) {
            activity.setResult(Activity.RESULT_OK)
        }
    }

    private fun setTitle(amount: Int) {
        binding.titleLabel.text = getString(R.string.congrats_title, amount.formatPercent())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CongratsBinding.inflate(inflater, container, false)
        val activity = requireActivity()

        activity.setTransparentStatusBar()

        binding.gotItButton.setDebouncedClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        if (activity.intent.hasExtra("referral_used")) {
            val referralUsed =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.intent.getParcelableExtra(
                        "referral_used",
                        ReferralUsed::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    activity.intent.getParcelableExtra<Parcelable>("referral_used") as? ReferralUsed
                }
            val oldAmount: Int? = referralUsed?.creditsOldAmount
            val amount: Int? = referralUsed?.creditsAmount

            // Missing values count as zero: amount 150 and old amount 100 give a title of 50, and
            // a missing ReferralUsed gives 0.
            setTitle((amount ?: 0) - (oldAmount ?: 0))
            // The balance shows the new total, not the difference used in the title.
            setCreditBalance(referralUsed?.creditsAmount, referralUsed?.creditsLimit)

            promotionsVM.invalidateUser()
        } else {
            // Collection pauses while the fragment is below STARTED; getPromoCodeResult runs once,
            // when this chain is first collected.
            promotionsVM.onPromoCodeResult.asFlow().flowWithLifecycle(lifecycle)
                .onStart { promotionsVM.getPromoCodeResult() }.onEach {
                    setTitle(it.amount)

                    val expirationDate = it.expirationDate
                    // With no expiration date, textLabel keeps whatever text the layout gives it.
                    if (expirationDate != null) {
                        binding.textLabel.text = getString(
                            R.string.congrats_text,
                            expirationDate.format(
                                DateTimeFormatter.ofPattern(
                                    "MMMM dd, yyyy",
                                    Locale.getDefault()
                                )
                            )
                        )
                    }
                }.launchIn(lifecycleScope)

            // A state with no user shows null balance and limit.
            promotionsVM.uiState.flowWithLifecycle(lifecycle).onStart { promotionsVM.getUser() }
                .onEach {
                    setCreditBalance(it.user?.creditsCount, it.user?.creditsLimit)
                }.launchIn(lifecycleScope)
        }

        // Runs on every view creation, after the labels are set up.
        setResult()

        return binding.container
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block runs again each time the view lifecycle reaches STARTED, so the review request
        // can repeat.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val activity = requireActivity()
                val intent = activity.intent
                // Launches from checkout or with a "code" extra never prompt for a review.
                if (!intent.hasExtra("from_checkout") && !intent.hasExtra("code")) {
                    reviewManager.requestReviewFlow(activity, ReviewManager.Source.PROMO)
                }
            }
        }
    }
}
