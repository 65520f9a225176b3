/*
 * Lambda that always returns the fragment it was built with.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
