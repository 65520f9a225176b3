/*
 * Pairs each address availability state with its lowercase string value.
 */
package com.zenvara.client.core.models.history

enum class AddressStatus(val value: String) {
    AVAILABLE("available"),
    UNAVAILABLE("unavailable")
}
