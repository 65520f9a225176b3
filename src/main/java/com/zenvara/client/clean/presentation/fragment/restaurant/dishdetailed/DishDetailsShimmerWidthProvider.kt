/*
 * Gives the shimmer the screen width of the fragment's host activity; this throws if the fragment
 * is detached.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.core.ext.screenWidth

import shimmer.ShimmerWidthProvider

class DishDetailsShimmerWidthProvider internal constructor(private val fragment: DishDetailsFragment) : ShimmerWidthProvider {

    override fun getWidth() = fragment.requireActivity().screenWidth
}
