/*
 * Immutable drawer snapshot where only the debug flag lacks a default.
 */
package com.zenvara.client.features.discovery.models

import com.zenvara.client.core.models.user.User

data class DrawerState(
    val isDebug: Boolean,
    val user: User? = null,
    val isBanned: Boolean = false,
    val cashbackPercent: Int = 0,
    val walletSum: Int = 0
) {
    /**
     * Authorization depends solely on a non-null user.
     */
    fun isAuthorized(): Boolean = user != null
}
