/*
 * A dietary category with its texts and items, shown as a list item whose Int id is widened to
 * Long.
 */
package com.zenvara.client.clean.entity.dietary

import com.zenvara.client.core.models.FeedItem as ListItemModel

data class DpCategory(
        val id: Int,
        val title: String,
        val onboardingTitle: String,
        val description: String,
        val items: List<DpItem>
) : ListItemModel {

    override fun id(): Long = id.toLong()
}
