/*
 * Callbacks that BottomPanel sends to its host for user taps.
 */
package com.zenvara.client.features.discovery.ui

interface BottomPanelListener {
    fun onUpcomingPanelClick(orderId: Int)
    fun onHistoryClick()
    fun onRewardBannerClick()
}
