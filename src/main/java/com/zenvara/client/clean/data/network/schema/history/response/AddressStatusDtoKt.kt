/*
 * Translates the network address status into AddressStatus one-to-one. The exhaustive when must be
 * extended for any new constant.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.entity.history.AddressStatus

fun AddressStatusDto.toAddressStatus(): AddressStatus = when (this) {
    AddressStatusDto.AVAILABLE -> AddressStatus.AVAILABLE
    AddressStatusDto.UNAVAILABLE -> AddressStatus.UNAVAILABLE
}
