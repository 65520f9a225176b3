/*
 * Supplies the fragment's host activity when invoked; requireActivity throws if the fragment is
 * unattached.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class DishDetailsActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

    override fun invoke() = fragment.requireActivity()
}
