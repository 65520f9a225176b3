/*
 * One-shot layout listener that pads the bottom of the promo container by a share of the bottom
 * sheet's height plus 24 dp.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.view.View
import com.zenvara.client.core.ext.dpToPx
import androidx.core.view.updatePadding
import databinding.UpcomingLayoutBinding

internal class UpcomingFragmentLayoutListener(
    private val binding: UpcomingLayoutBinding,
    private val fragment: UpcomingFragment,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // It removes itself first, because updatePadding requests another layout that would
        // otherwise run this again.
        view.removeOnLayoutChangeListener(this)
        // The sheet height is only measured after layout, and toInt truncates the product, so a
        // 601 px sheet with a multiplier of 0.5 gives 300.
        val padding = (binding.content.sheet.height * fragment.bottomSheetBehavior.e0()).toInt()
        binding.cvPromoContainer.updatePadding(
            bottom = padding + 24.dpToPx(),
        )
    }
}
