package com.zenvara.client.clean.domain

import kotlinx.coroutines.flow.l_2

/**
 * Exposes the general and canceled streams without exposing PushRepository to callers.
 */
interface BaseInteractor : Interactor {

    val general: l_2
    val canceled: l_2
}
