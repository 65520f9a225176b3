/*
 * Supplies the fragment's host activity on each call through requireActivity, which throws while
 * the fragment is detached.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class FragmentActivityProvider(
    private val fragment: Fragment
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
