/*
 * Holds UI state as an initial-load flag, a back flag, and an integer balance.
 */
package com.zenvara.client.clean.presentation.fragment.promotions.ui

data class CreditsUI(
    val isInitLoad: Boolean = true,
    val canGoBack: Boolean = true,
    val balance: Int = 0
)
