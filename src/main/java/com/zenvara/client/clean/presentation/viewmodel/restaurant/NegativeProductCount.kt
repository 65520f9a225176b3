/*
 * Sort key that negates the total product count across all categories, so ascending order puts a
 * 12-product menu before a 5-product one.
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import com.zenvara.client.core.models.menu.Menu

internal object NegativeProductCount : (Menu) -> Comparable<*> {
    override fun invoke(menu: Menu): Comparable<*> {
        return menu.categories.map { it.products.size }.sum() * -1
    }
}
