/*
 * Holds four navigation flags, all false by default.
 */
package com.zenvara.client.features.onboarding.select_location.models

data class NavState(
    val notifications: Boolean = false,
    val next: Boolean = false,
    val permissions: Boolean = false,
    val enableLocation: Boolean = false,
)
