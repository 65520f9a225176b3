/*
 * Declares the callbacks that the drawer UI hands user taps to, and the implementer decides what
 * each one does.
 */
package com.zenvara.client.features.discovery.ui

import com.zenvara.client.core.models.user.ReferralProgramInfo

interface DrawerListener {
    fun onProfileClick()
    fun onWalletClick()
    fun onRewardClick(isBanned: Boolean)
    fun onOrdersClick()
    fun onPromotionsClick()
    fun onDeveloperClick()
    fun onHelpCenterClick()
    fun onSettingsClick()
    fun onAboutClick()
    /**
     * Gets both the referral program details and a code string.
     */
    fun onReferralClick(programInfo: ReferralProgramInfo, code: String)
    fun onGetStartedClick()
}
