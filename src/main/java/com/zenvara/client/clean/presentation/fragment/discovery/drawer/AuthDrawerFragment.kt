/*
 * Shows the navigation drawer's menu and the signed-in user's summary, sharing DiscoveryVM with
 * the activity so drawer state and user data match the discovery screen. onCreateView inflates the
 * binding and then wires the menu clicks and the user observer. Each menu click navigates through
 * DiscoveryFragmentDirections and asks DiscoveryVM to close the drawer. Each user emission on
 * onUserLoaded refreshes city, photo, name, referral text and credit badge, and re-binds the
 * scroll shadow and referral click.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import images.loadUserPic
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.discovery.DiscoveryFragmentDirections
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryVM
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setTextSizeDimen
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.views.ScrollShadowListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.AuthDrawerBinding

class AuthDrawerFragment : Fragment() {

    /**
     * Scoped to the activity through Koin's sharedViewModel, so openDrawer and the user LiveData
     * reach the same instance the discovery screen holds.
     */
    internal val discoveryVM: DiscoveryVM by sharedViewModel()

    private lateinit var binding: AuthDrawerBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = AuthDrawerBinding.inflate(inflater, container, false)

        // Both helpers read the lateinit binding, so it must be assigned first or they throw
        // UninitializedPropertyAccessException.
        initButtons()
        initUserInfo()

        return binding.root
    }

    private fun initButtons() {
        // The profile area and the settings item both lead to the settings destination, passing
        // true here and false below.
        binding.vProfilePhantom.setDebouncedClickListener {
            findNavController().navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToSettings(true)
            )
            discoveryVM.openDrawer(false)
        }
        binding.tvOrders.setDebouncedClickListener {
            findNavController().navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToOrdersGraphql(false)
            )
            discoveryVM.openDrawer(false)
        }
        binding.tvPayment.setDebouncedClickListener {
            findNavController().navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToPayment()
            )
            discoveryVM.openDrawer(false)
        }
        binding.vPromotionsPhantom.setDebouncedClickListener {
            findNavController().navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToPromotions()
            )
            discoveryVM.openDrawer(false)
        }
        binding.tvSettings.setDebouncedClickListener {
            findNavController().navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToSettings(false)
            )
            discoveryVM.openDrawer(false)
        }
        binding.tvHelp.setDebouncedClickListener {
            // The FAQ opens as a dialog in this fragment's child manager instead of a navigation
            // destination, and the drawer is closed before it is shown.
            discoveryVM.openDrawer(false)
            FaqDialog().show(childFragmentManager, null)
        }
        binding.tvAbout.setDebouncedClickListener {
            findNavController().navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToAbout()
            )
            discoveryVM.openDrawer(false)
        }
        binding.tvDeveloper.setDebouncedClickListener {
            findNavController().navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToDeveloper()
            )
            discoveryVM.openDrawer(false)
        }
        binding.vCityPhantom.setDebouncedClickListener {
            findNavController().navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToSelectCity(false, isHeavyDataFlow = false)
            )
            discoveryVM.openDrawer(false)
            // Besides closing the drawer, city selection also sets DiscoveryVM's skip-initial-emit
            // flag to true.
            discoveryVM.setSkipInitialDataEmit(true)
        }
    }

    private fun initUserInfo() {
        // Bound to the view lifecycle, so each recreated view gets its own observer and every
        // emission rewrites all fields below.
        discoveryVM.onUserLoaded.observe(
                viewLifecycleOwner
        ) { user ->
            binding.tvCity.text = user.currentCity?.name.orEmpty()
            binding.ivProfilePic.loadUserPic(user)
            binding.tvReferral.text = getString(R.string.refer_friends, user.referral.amount.formatPercentPrimary())
            // The developer item is hidden whenever user data arrives, so its click handler only
            // matters before the first emission.
            binding.tvDeveloper.visibility = View.GONE
            binding.tvName.run {
                // The size is reset to the regular dimension on each emission, so a name shrunk
                // earlier can grow back if the new one fits.
                setTextSizeDimen(R.dimen.nav_name_text_size)
                text = user.fullName
                // shrink the name once it is laid out on more than two lines
                doOnPreDraw {
                    // Runs after layout, when the line count is known; for example, a name
                    // spanning three lines switches to the smaller dimension.
                    if (getLineCountForText(text.toString()) > 2) {
                        setTextSizeDimen(R.dimen.nav_name_text_size_small)
                    }
                }
            }
            // With credits, the badge uses the orange bubble without an icon and is hidden when
            // the count is 0; without credits, it shows an info icon on a red bubble and the value
            // 0.
            if (user.isCreditsAvailable) {
                with(binding.tvPromoValue) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    visibility = if (user.creditsCount == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    setBackgroundResource(R.drawable.orange_bubble_rounded)
                    text = user.creditsCount.formatPercentPrimary()
                }
            } else {
                with(binding.tvPromoValue) {
                    setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_infoalarm_white,
                            0,
                            0,
                            0
                    )
                    setBackgroundResource(R.drawable.red_bubble_rounded)
                    text = 0.formatPercentPrimary()
                }
            }
            // A new ScrollShadowListener replaces the previous one on each emission, since a view
            // keeps only one scroll-change listener.
            binding.nsvContainer.setOnScrollChangeListener(
                    ScrollShadowListener(
                            binding.nsvContainer
                    )
            )
            // referral
            binding.tvReferral.setDebouncedClickListener {
                // Navigation happens only when referral is non-null, but the drawer closes either
                // way.
                user?.referral?.let {
                    findNavController().navigateSafely(
                            DiscoveryFragmentDirections.navActionDiscoveryToReferral(
                                    it.amount,
                                    it.refAmount,
                                    it.code,
                                    it.message
                            )
                    )
                }
                discoveryVM.openDrawer(false)
            }
        }
    }
}
