/*
 * Supplies the fragment's host activity on demand; requireActivity throws IllegalStateException
 * when the fragment is not attached.
 */
package com.zenvara.client.features.checkout

import androidx.fragment.app.Fragment

public class ActivityProviderForOrderVM(private val fragment: Fragment) : Function0<androidx.fragment.app.FragmentActivity> {
  override operator fun invoke(): androidx.fragment.app.FragmentActivity {
    return fragment.requireActivity()
  }
}
