/*
 * A placeholder feed item whose id is a fixed constant shared by every instance.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

import com.zenvara.client.core.models.FeedItem

class ModifiersSkeletonItemUI : FeedItem {
    override fun id(): Long {
        return 1698182928L
    }
}
