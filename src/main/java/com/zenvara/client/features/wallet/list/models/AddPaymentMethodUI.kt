package com.zenvara.client.features.wallet.list.models

import com.zenvara.client.core.models.FeedItem

/**
 * Data object that represents an add payment method item in the list.
 */
class AddPaymentMethodUI : FeedItem {
    /**
     * A fixed id, so every instance has the same id.
     */
    override fun id(): Long {
        return 339712902L
    }
}
