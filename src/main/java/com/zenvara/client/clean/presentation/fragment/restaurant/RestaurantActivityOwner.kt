/*
 * Returns the host activity of the wrapped fragment on every call.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class RestaurantActivityOwner( private val fragment : Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        // Throws IllegalStateException if the fragment has no activity yet or any more.
        return fragment.requireActivity()
    }

}
