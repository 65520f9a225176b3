/*
 * Maps wire availability one to one onto the domain AddressStatus.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.history.AddressStatus

/**
 * The when has no else, so a new constant must be mapped here.
 */
fun AddressStatusDto.toAddressStatus(): AddressStatus {
    return when (this) {
        AddressStatusDto.AVAILABLE -> AddressStatus.AVAILABLE
        AddressStatusDto.UNAVAILABLE -> AddressStatus.UNAVAILABLE
    }
}
