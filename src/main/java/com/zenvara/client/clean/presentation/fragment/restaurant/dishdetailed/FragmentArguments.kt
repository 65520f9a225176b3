/*
 * Returns a supplier of the fragment's arguments that throws IllegalStateException if they are
 * null when it is invoked.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.fragmentArguments(): () -> Bundle = {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
