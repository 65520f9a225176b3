/*
 * Same lookup as the owner provider: returns the host activity and fails when the fragment is
 * detached.
 */
package com.zenvara.client.features.checkout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
