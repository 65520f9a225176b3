/*
 * Returns the wrapped fragment itself, exposing it as a function value.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.fragment.app.Fragment

internal class MenuScreenOwner( private val fragment : Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
