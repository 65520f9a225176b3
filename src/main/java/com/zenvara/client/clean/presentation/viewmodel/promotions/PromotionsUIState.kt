/*
 * Immutable promotions screen state holding the current user, null until loaded.
 */
package com.zenvara.client.clean.presentation.viewmodel.promotions

import com.zenvara.client.core.models.user.User

data class PromotionsUIState(
    val user: User? = null
)
