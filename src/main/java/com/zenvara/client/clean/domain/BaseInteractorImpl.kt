/*
 * Hands out the push repository's general and canceled flows as its own, reading each once at
 * construction rather than on every access.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.push.PushRepository
import com.zenvara.client.core.models.Push
import kotlinx.coroutines.flow.Flow

class BaseInteractorImpl(
    pushRepo: PushRepository
) : BaseInteractor {

    override val general: Flow<Push> = pushRepo.general
    override val canceled: Flow<Push> = pushRepo.canceled
}
