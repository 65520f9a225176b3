/*
 * One selectable dietary option with an optional image, shown as a list item keyed by its id as a
 * Long.
 */
package com.zenvara.client.clean.entity.dietary

import com.zenvara.client.core.models.FeedItem as ListItemModel

data class DpItem(
        val id: Int,
        val title: String,
        val image: String?,
        val isSelected: Boolean
) : ListItemModel {

    override fun id(): Long = id.toLong()
}
