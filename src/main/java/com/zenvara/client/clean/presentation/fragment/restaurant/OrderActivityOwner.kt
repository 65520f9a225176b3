/*
 * Gives back the fragment's host activity each time it is invoked.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class OrderActivityOwner( private val fragment : Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        // Fails with IllegalStateException while the fragment is detached from an activity.
        return fragment.requireActivity()
    }

}
