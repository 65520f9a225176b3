/*
 * A section header row in the search list whose id is the hash of its text, so two headers with
 * equal text share an id.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.models

import com.zenvara.client.core.models.FeedItem as ListItemModel

data class SearchHeaderItem(
    val isRecent: Boolean,
    val text: CharSequence
) : ListItemModel {
    override fun id(): Long {
        return text.hashCode().toLong()
    }
}
