/*
 * Applies each PromoButtonState to the promo views. The long bubble text is always set. An
 * extended state shows that text with 12 dp side padding, while any other state starts a coroutine
 * that collects the promo text through the fragment. Every call reattaches the click listener that
 * opens the referral popup.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvara.client.clean.presentation.viewmodel.upcoming.PromoButtonState
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.UpcomingFragmentBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class PromoButtonStateHandler(
    private val binding: UpcomingFragmentBinding,
    private val fragment: UpcomingFragment,
) : (PromoButtonState) -> Unit {
    /**
     * Kept so that each non-extended state cancels the previous collector before it launches a new
     * one.
     */
    private var promoTextJob: Job? = null

    override fun invoke(currState: PromoButtonState) = with(fragment) {
        binding.promoText.text = currState.refInfo.upcomingBubbleLong
        if (currState.isExtended) {
            binding.promoText.isVisible = true
            binding.promoContainer.setPadding(
                dpToPx(12),
                binding.promoContainer.paddingTop,
                dpToPx(12),
                binding.promoContainer.paddingBottom,
            )
        } else {
            promoTextJob?.cancel()
            promoTextJob = lifecycleScope.launch {
                // Collection runs only while the view lifecycle is at least STARTED, and it
                // restarts when the lifecycle returns there.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectPromoText(currState.refInfo.upcomingBubbleLong)
                }
            }
        }
        binding.promoContainer.setDebouncedClickListener(action = { showReferralPopup() })
    }
}
