/*
 * Turns a flat list of search rows into Epoxy models for the search dialog's list. Each row type
 * is matched to its renderer. The renderer gets the row, its id and one of the three listeners
 * passed in at construction, so taps flow from the holders back to whoever built this controller.
 * Calling setData on the controller runs buildModels with the new list.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search

import com.airbnb.epoxy.TypedEpoxyController
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchHeaderItem
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchItem
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchQueryItem
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.SearchHeaderRenderer
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.SearchItemRenderer
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.SearchQueryItemRenderer
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.searchHeaderRenderer
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.searchItemRenderer
import com.zenvara.client.clean.presentation.dialog.discovery.search.renderers.searchQueryItemRenderer
import com.zenvara.client.core.models.FeedItem as ListItemModel

class SearchController(
    private val searchHeaderListener: SearchHeaderRenderer.Listener,
    private val searchItemListener: SearchItemRenderer.Listener,
    private val searchQueryItemListener: SearchQueryItemRenderer.Listener
) : TypedEpoxyController<List<ListItemModel>>() {

    override fun buildModels(items: List<ListItemModel>?) {
        // A null list builds no models. Rows of any other type are skipped without a renderer.
        items?.forEach { model ->

            when (model) {
                is SearchHeaderItem -> {
                    searchHeaderRenderer {
                        // Ids come from each row's own id(). Epoxy diffs rows by them, so ids
                        // should stay unique and stable across rebuilds.
                        id(model.id())
                        item(model)
                        listener(searchHeaderListener)
                    }
                }
                is SearchItem -> {
                    searchItemRenderer {
                        id(model.id())
                        item(model)
                        listener(searchItemListener)
                    }
                }
                is SearchQueryItem -> {
                    searchQueryItemRenderer {
                        id(model.id())
                        item(model)
                        listener(searchQueryItemListener)
                    }
                }
            }
        }
    }
}
