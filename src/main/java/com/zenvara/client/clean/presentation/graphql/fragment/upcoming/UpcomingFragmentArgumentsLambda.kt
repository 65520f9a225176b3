/*
 * Supplies a fragment's arguments Bundle on demand as a zero-argument function, and throws
 * IllegalStateException instead of returning null when no arguments were set.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class UpcomingFragmentArgumentsLambda(private val fragment: Fragment) :
    Function0<Bundle> {

    override operator fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
