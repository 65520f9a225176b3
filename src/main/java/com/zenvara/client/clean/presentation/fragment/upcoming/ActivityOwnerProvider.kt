/*
 * Supplies the fragment's host activity when invoked; requireActivity throws IllegalStateException
 * if the fragment is not attached.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private class ActivityOwnerProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
