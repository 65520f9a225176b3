/*
 * Wraps one fragment as a Function0 that returns that same instance on every call.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
