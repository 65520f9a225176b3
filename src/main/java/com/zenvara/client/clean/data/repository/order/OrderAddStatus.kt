package com.zenvara.client.clean.data.repository.order

/**
 * Enum to indicate if the order is ready to be added or error otherwise.
 * */
enum class OrderAddStatus {
    /**
     * READY_TO_ADD is the only non-error value; the others name the failed check.
     */
    READY_TO_ADD, ERROR_RESTAURANT, ERROR_MENU
}
