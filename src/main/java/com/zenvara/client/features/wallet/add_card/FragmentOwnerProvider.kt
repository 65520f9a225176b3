/*
 * Wraps a fragment as a zero-argument function that always returns that same fragment.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
