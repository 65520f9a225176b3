/*
 * Returns the wrapped fragment's arguments when invoked, throwing IllegalStateException if none
 * are set.
 */
package com.zenvara.client.features.checkout

import android.os.Bundle
import androidx.fragment.app.Fragment

class CheckoutFragmentArguments(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
