/*
 * Callbacks through which the unavailable-items window reports close, add-items and remove-all
 * choices to its host.
 */
package com.zenvara.client.features.checkout.unavailable_items

interface UnavailableItemsListener {
    fun onClose()
    fun onAddItems()
    fun onRemoveAll()
}
