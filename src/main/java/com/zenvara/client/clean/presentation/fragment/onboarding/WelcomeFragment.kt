/*
 * Runs the first onboarding screen: a pager of title and subtitle slides with an indicator, plus
 * browse and sign-up buttons. Each button logs an analytics event before it navigates. State in
 * the activity-scoped SplashActivityVM picks the browse target and can send the screen straight to
 * phone entry. The pager adapter is kept in a field, detached in onStop and reattached in onStart.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.marginTop
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvara.client.R
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.IntercomProvider
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import androidx.core.view.updatePadding
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.resetStatusBarColor
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setTransparentStatusBar
import com.zenvara.client.core.ext.statusBarHeight
import pager.WelcomePagerAdapter
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import databinding.WelcomeFragmentBinding

class WelcomeFragment : Fragment() {

    private lateinit var binding: WelcomeFragmentBinding
    /**
     * Resolved on first use from the activity scope. Here it is read only from onCreateView and
     * click listeners, which run on the main thread.
     */
    private val splashActivityVM: SplashActivityVM by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SplashActivityVM>()
    }
    private var adapter: WelcomePagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WelcomeFragmentBinding.inflate(inflater, container, false)
        binding.run {
            header.let {
                // Moves the header content below the transparent status bar by setting the top
                // padding to the margin plus the bar height. For example, a 16px margin and a 24px
                // bar give 40px of padding.
                it.updatePadding(
                    top = it.marginTop + requireActivity().statusBarHeight
                )
            }
            val titles = resources.getStringArray(R.array.welcome_titles).asList()
            val subTitles = resources.getStringArray(R.array.welcome_subtitles).asList()
            adapter = WelcomePagerAdapter(
                childFragmentManager,
                lifecycle,
                titles,
                subTitles
            )
            viewPager.adapter = adapter
            indicator.setViewPager(viewPager)
            val referData = splashActivityVM.referData
            // With referral data the label embeds refAmount formatted as a percent; otherwise it
            // shows the plain sign-up text.
            if(referData != null)
                bSignUpLogIn.text = getString(R.string.sign_up_to_get, referData.refAmount.formatPercentPrimary())
            else bSignUpLogIn.setText(R.string.sign_up_or_log_in)
            bBrowse.setDebouncedClickListener {
                AnalyticsAgentHub.dispatch(Event.BrowseClick)
                if(splashActivityVM.hasUnauthCity()) {
                    IntercomProvider.registerUser(false)
                    findNavController().navigateSafely(WelcomeFragmentDirections.navActionWelcomeToDiscovery()
                    )
                    // Finishing the activity after navigating to discovery removes this screen
                    // from the back path.
                    requireActivity().finish()
                }
                else
                    findNavController().navigateSafely(WelcomeFragmentDirections.navActionWelcomeToEnableLocation(true)
                    )
            }
            bSignUpLogIn.setDebouncedClickListener {
                AnalyticsAgentHub.dispatch(Event.SignUpLogInClick)
                findNavController().navigateSafely(R.id.nav_action_welcome_to_enter_phone
                )
            }
        }
        // Runs every time the view is created, after the listeners are set. Either flag skips this
        // screen and goes to phone entry.
        if (splashActivityVM.fromCheckout || splashActivityVM.fromDp) {
            findNavController().navigateSafely(WelcomeFragmentDirections.navActionWelcomeToEnterPhone()
            )
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        requireActivity().setTransparentStatusBar()
        adapter?.let {
            binding.viewPager.adapter = it
        }
    }

    override fun onStop() {
        super.onStop()
        requireActivity().resetStatusBarColor()
        // The status bar is reset here because onStart made it transparent. The adapter stays
        // detached until onStart sets it again.
        binding.viewPager.adapter = null
    }
}
