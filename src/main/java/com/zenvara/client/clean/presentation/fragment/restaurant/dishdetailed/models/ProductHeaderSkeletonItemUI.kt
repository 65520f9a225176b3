/*
 * A placeholder header feed item whose id is one fixed constant for every instance.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

import com.zenvara.client.core.models.FeedItem

class ProductHeaderSkeletonItemUI : FeedItem {
    override fun id(): Long {
        return 149459696L
    }
}
