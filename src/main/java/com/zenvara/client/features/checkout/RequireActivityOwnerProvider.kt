/*
 * Supplies the fragment's host activity on demand; requireActivity throws if the fragment is not
 * attached.
 */
package com.zenvara.client.features.checkout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class RequireActivityOwnerProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
