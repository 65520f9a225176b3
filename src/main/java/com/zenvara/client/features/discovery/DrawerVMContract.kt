/*
 * Declares what a drawer screen may use from its view model: one read-only state stream, a reload
 * trigger, a synchronous authorization check, and one fire-and-forget hook for each side-menu
 * action or shown screen, all implemented by DrawerVM.
 */
package com.zenvara.client.features.discovery

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.features.discovery.models.DrawerState
import kotlinx.coroutines.flow.StateFlow

interface DrawerVMContract : BaseVMContract {

    /**
     * This is a read-only view of the drawer state, and it always holds a current value, so a new
     * collector gets the latest state at once.
     */
    val state: StateFlow<DrawerState>

    /**
     * @see DrawerVM.reload
     */
    fun reload()

    /**
     * @see DrawerVM.isAuthorized
     */
    fun isAuthorized(): Boolean

    /**
     * @see DrawerVM.onProfileSideMenuClick
     */
    fun onProfileSideMenuClick()

    /**
     * @see DrawerVM.onWalletSideMenuClick
     */
    fun onWalletSideMenuClick()

    /**
     * @see DrawerVM.onHelpCenterSideMenuClick
     */
    fun onHelpCenterSideMenuClick()

    /**
     * @see DrawerVM.onAboutSideMenuClick
     */
    fun onAboutSideMenuClick()

    /**
     * @see DrawerVM.onPromotionsSideMenuClick
     */
    fun onPromotionsSideMenuClick()

    /**
     * @see DrawerVM.onRewardsSideMenuClick
     */
    fun onRewardsSideMenuClick()

    /**
     * @see DrawerVM.onSettingsSideMenuClick
     */
    fun onSettingsSideMenuClick()

    /**
     * @see DrawerVM.onOrdersSideMenuClick
     */
    fun onOrdersSideMenuClick()

    /**
     * @see DrawerVM.onScreenRewardsShown
     */
    fun onScreenRewardsShown()

    /**
     * @see DrawerVM.onSideMenuReferralButtonClick
     */
    fun onSideMenuReferralButtonClick()
}
