package com.zenvara.client.clean.entity.dietary

import adapter.ListItemModel

/**
 * The fields are val, so changing selection means making a copy.
 */
data class DpItem(
        val id: Int,
        val title: String,
        val image: String?,
        val isSelected: Boolean
) : ListItemModel {

    override fun id(): Long = id.toLong()
}
