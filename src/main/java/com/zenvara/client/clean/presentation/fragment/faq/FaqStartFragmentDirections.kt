/*
 * Builds the NavDirections that go from the start screen to a category screen. They carry the
 * category id and an optional question tag as arguments. The private constructor means callers go
 * through the companion factory.
 */
package com.zenvara.client.clean.presentation.fragment.faq

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

class FaqStartFragmentDirections private constructor() {

    companion object {
        fun navActionStartToCategory(categoryId: Int, tag: String?): NavDirections =
            NavActionStartToCategory(categoryId, tag)
    }

    private data class NavActionStartToCategory(val categoryId: Int, val tag: String?) :
        NavDirections {
        override val actionId: Int = ResourceIds.nav_action_start_to_category
        /**
         * A new Bundle is built on each read; a null tag is still stored under "tag".
         */
        override val arguments: Bundle get() = Bundle().apply {
            putInt("categoryId", categoryId)
            putString("tag", tag)
        }
    }
}
