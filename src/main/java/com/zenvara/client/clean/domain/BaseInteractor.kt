/*
 * Exposes two streams of Push values, general and canceled, to callers.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.core.models.Push
import kotlinx.coroutines.flow.Flow

interface BaseInteractor : Interactor {

    val general: Flow<Push>
    val canceled: Flow<Push>
}
