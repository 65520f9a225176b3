/*
 * Supplies a fragment's arguments bundle on demand, and throws IllegalStateException naming the
 * fragment when no arguments were set.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.os.Bundle
import androidx.fragment.app.Fragment

private class FragmentArguments(
  private val fragment: Fragment
) : Function0<Bundle> {
  override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
    "Fragment $fragment has null arguments"
  }
}
