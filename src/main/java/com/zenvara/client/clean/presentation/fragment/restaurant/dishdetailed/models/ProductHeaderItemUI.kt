/*
 * Wraps a product as the header feed item, whose id is fixed and never depends on the product.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.Product

data class ProductHeaderItemUI(
    val product: Product
) : FeedItem {
    override fun id(): Long {
        return -763103165L
    }
}
