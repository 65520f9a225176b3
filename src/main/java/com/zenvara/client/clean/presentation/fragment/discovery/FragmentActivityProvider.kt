/*
 * Lazily yields the fragment's host activity; requireActivity throws IllegalStateException if the
 * fragment is not attached.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
