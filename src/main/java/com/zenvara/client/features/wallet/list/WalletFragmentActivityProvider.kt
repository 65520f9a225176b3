/*
 * Returns the fragment's host activity on each call; requireActivity throws while the fragment is
 * unattached.
 */
package com.zenvara.client.features.wallet.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class WalletFragmentActivityProvider(
    private val fragment: Fragment
): Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
