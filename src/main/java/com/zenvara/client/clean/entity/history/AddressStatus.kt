/*
 * Enum pairing each of two statuses with its lowercase string value.
 */
package com.zenvara.client.clean.entity.history

enum class AddressStatus(val value: String) {
    AVAILABLE("available"),
    UNAVAILABLE("unavailable")
}
