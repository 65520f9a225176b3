/*
 * Runs once after layout to lift the promo card above the bottom sheet, setting its bottom margin
 * to 24 dp plus the sheet height times its half-expanded ratio.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.view.View
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.setMargins
import app.binding.UpcomingFragmentBinding

class PromoLayoutChangeListener(
    private val binding: UpcomingFragmentBinding,
    private val fragment: UpcomingFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first so that the relayout caused by the margin change does not call this
        // listener again.
        v.removeOnLayoutChangeListener(this)

        val defaultBottomMargin = dpToPx(24)
        val bottomSheetHeight = binding.viewInclude.bottomSheet.height
        val peekRatio = fragment.bottomSheetBehavior.halfExpandedRatio
        // Example: an 800 px sheet at ratio 0.5 adds 400 px; any fraction is truncated.
        val additionalBottomMargin = (bottomSheetHeight * peekRatio).toInt()
        val bottomMargin = defaultBottomMargin + additionalBottomMargin

        binding.promoCardView.setMargins(bottom = bottomMargin)
    }
}
