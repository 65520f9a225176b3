/*
 * Builds the discovery side menu by passing the fragment's drawer view model and an anonymous
 * DrawerListener to the Drawer composable. Most entries follow one order: report the tap to
 * drawerVM, navigate with navigateSafely or show a dialog on the child fragment manager, then
 * close the drawer. There are three exceptions. The developer entry skips the view model. Get
 * Started finishes the activity instead of closing the drawer. The banned-user rewards path leaves
 * the drawer open.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.IntercomProvider
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.user.ReferralProgramInfo
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.discovery.ui.Drawer
import com.zenvara.client.features.discovery.ui.DrawerListener
import com.zenvara.client.features.rewards.RewardInfoDialog

@Composable
internal fun DrawerContent(fragment: DiscoveryFragment) {
    // The object expression creates a new listener instance each time this composable body runs.
    Drawer(viewModel = fragment.drawerVM, listener = object : DrawerListener {
        override fun onAboutClick() {
            fragment.drawerVM.onAboutSideMenuClick()
            // Navigation is requested before closeDrawer, so the drawer closes while the About
            // destination is opening.
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDiscoveryToAbout(),
            )
            fragment.closeDrawer()
        }

        override fun onDeveloperClick() {
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDeveloper(),
            )
            fragment.closeDrawer()
        }

        override fun onGetStartedClick() {
            // Splash is opened with the phone-entry auth type.
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDiscoveryToSplash(
                    authType = AuthType.EnterPhone,
                ),
            )
            // Finishing the hosting activity takes the place of closeDrawer on this path.
            fragment.requireActivity().finish()
        }

        override fun onHelpCenterClick() {
            fragment.drawerVM.onHelpCenterSideMenuClick()
            // The FAQ opens as a child dialog over discovery, not as a navigation destination.
            val dialog = FaqDialog()
            dialog.show(fragment.childFragmentManager, null)
            fragment.closeDrawer()
        }

        override fun onOrdersClick() {
            fragment.drawerVM.onOrdersSideMenuClick()
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDiscoveryToOrders(),
            )
            fragment.closeDrawer()
        }

        override fun onProfileClick() {
            fragment.drawerVM.onProfileSideMenuClick()
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDiscoveryToSettings(
                    isEdit = true,
                ),
            )
            fragment.closeDrawer()
        }

        override fun onPromotionsClick() {
            fragment.drawerVM.onPromotionsSideMenuClick()
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDiscoveryToPromotions(),
            )
            fragment.closeDrawer()
        }

        override fun onReferralClick(
            programInfo: ReferralProgramInfo,
            code: String,
        ) {
            // The tap is reported before any arguments are read from programInfo.
            fragment.drawerVM.onSideMenuReferralButtonClick()

            // Four of the referral screen's texts come from programInfo. The code arrives as a
            // separate parameter.
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDiscoveryToReferral(
                    text = programInfo.refScreenText,
                    title = programInfo.refScreenTitle,
                    code = code,
                    message = programInfo.shareText,
                    subject = programInfo.shareSubject,
                ),
            )
            fragment.closeDrawer()
        }

        override fun onRewardClick(isBanned: Boolean) {
            fragment.drawerVM.onRewardsSideMenuClick()

            // Both branches report the rewards tap first. Only the non-banned branch also reports
            // the rewards screen as shown.
            if (isBanned) {
                // Banned users get a dialog that leads to support instead of the rewards screen
                val genericDialog = GenericDialog.newInstance(
                    title = fragment.getString(StringResources2.discovery_drawer__uh_oh),
                    text = fragment.getString(StringResources2.discovery_drawer__cashback_unavailable),
                    leftButton = null,
                    rightButton = fragment.getString(StringResources2.discovery_drawer__contact_support),
                    cancelable = true,
                ).withOnKeyListener { dialog, _ ->
                    dialog.dismiss()

                    // Support is started only after the dialog has been dismissed inside the key
                    // listener.
                    IntercomProvider.startIntercom()
                }
                // On the banned path the drawer is not closed, so it stays open behind the dialog.
                genericDialog.show(fragment.childFragmentManager, null)
            } else {
                fragment.drawerVM.onScreenRewardsShown()
                // This dialog is created with its default constructor arguments.
                val dialog = RewardInfoDialog()
                dialog.show(fragment.childFragmentManager, null)
                fragment.closeDrawer()
            }
        }

        override fun onSettingsClick() {
            fragment.drawerVM.onSettingsSideMenuClick()
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDiscoveryToSettings(false),
            )
            fragment.closeDrawer()
        }

        override fun onWalletClick() {
            fragment.drawerVM.onWalletSideMenuClick()
            navigateSafely(
                navController = fragment.findNavController(),
                navDirections = DiscoveryFragmentDirections.navActionDiscoveryToPayment(),
            )
            fragment.closeDrawer()
        }
    })
}
