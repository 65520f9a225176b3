/*
 * Returns the fragment's arguments when invoked, throwing an IllegalStateException that names the
 * fragment if no arguments were set.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.os.Bundle
import androidx.fragment.app.Fragment

private class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
