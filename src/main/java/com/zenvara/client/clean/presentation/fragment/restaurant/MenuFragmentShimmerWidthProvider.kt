package com.zenvara.client.clean.presentation.fragment.restaurant

import com.zenvara.client.core.ext.screenWidth
import shimmer.ShimmerWidthProvider

/**
 * A [ShimmerWidthProvider] implementation that provides the [MenuFragment] with the screen width.
 */
class MenuFragmentShimmerWidthProvider(
    private val fragment: MenuFragment
) : ShimmerWidthProvider {
    /**
     * Read again on every access, so this throws if the fragment is detached.
     */
    override fun getWidth(): Int = fragment.requireActivity().screenWidth
}
