/*
 * Contract for reading, saving and clearing one stored Refer, suspending throughout.
 */
package com.zenvara.client.features.restaurant

import com.zenvara.client.core.models.restaurant.Refer

interface ReferStorage {
    suspend fun getRefer(): Refer?
    suspend fun setRefer(refer: Refer)
    suspend fun clear()
}
