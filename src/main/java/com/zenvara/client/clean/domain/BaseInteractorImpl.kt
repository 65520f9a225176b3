package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.push.PushRepository
import kotlinx.coroutines.flow.l_2

class BaseInteractorImpl(
    pushRepo: PushRepository
) : BaseInteractor {

    /**
     * Both values are read once at construction and never re-read from pushRepo.
     */
    override val general: l_2 = pushRepo.general
    override val canceled: l_2 = pushRepo.canceled
}
