/*
 * Returns the very fragment it was built with, as a no-argument producer.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.fragment.app.Fragment

class DishDetailsSelfProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
