/*
 * A welcome screen for someone who arrived through a referral. onCreateView inflates the layout,
 * fills it from the ReferData in the navigation arguments and sets the status bar to the primary
 * colour, and onStop restores the bar. Closing with the icon or the back button finishes the whole
 * activity with a slide-down animation. The sign-up button goes on to phone entry. Both the texts
 * and the analytics ref type depend on whether the referrer has a name.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.loadImage
import com.zenvara.client.R
import com.zenvara.client.analytics.Event
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.resetStatusBarColor
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setStatusBarColor2
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import databinding.FragmentReferredBinding

class ReferredFragment : Fragment() {
    private lateinit var binding: FragmentReferredBinding

    private fun initViews(referData: ReferData) = with(binding) {
        ivClose.setDebouncedClickListener {
            navigateBack()
        }
        bSignUp.setDebouncedClickListener {
            findNavController().navigateSafely(R.id.nav_action_referred_to_enter_phone)
        }
        bSignUp.text = getString(R.string.sign_up_to_get, referData.refAmount.formatPercentPrimary())
        ivPicture.loadImage(referData.avatar)
        // A null or empty name selects the restaurant strings, which contain only the amount;
        // otherwise the referrer's name comes before the formatted amount.
        tvTitle.text = if (referData.name.isNullOrEmpty()) {
            getString(R.string.referral_thanks_rest, referData.refAmount.formatPercentPrimary())
        } else {
            getString(R.string.referral_thanks, referData.name, referData.refAmount.formatPercentPrimary())
        }
        tvDescription.text = getString(
            if (referData.name.isNullOrEmpty()) R.string.referral_desc_rest else R.string.referral_desc,
            referData.refAmount.formatPercentPrimary()
        )

        // This is sent each time initViews runs, which is once per onCreateView, so recreating the
        // view records the event again.
        AnalyticsAgentHub.dispatch(
            Event.OnRefWelcomeDisplayed(
                if (referData.name.isNullOrEmpty()) {
                    Event.OnRefWelcomeDisplayed.RefType.RESTAURANT
                } else {
                    Event.OnRefWelcomeDisplayed.RefType.USER
                }
            )
        )
    }

    private fun navigateBack() {
        // Finishing the activity closes the whole screen rather than popping the back stack;
        // overridePendingTransition is called right after finish so the exit animation applies to
        // it.
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.stay, R.anim.slide_out_down)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferredBinding.inflate(inflater, container, false)
        // The arguments are read straight away, so if data is absent,
        // ReferredFragmentArgs.fromBundle throws IllegalArgumentException while the view is being
        // created.
        initViews(referData = navArgs<ReferredFragmentArgs>().value.data)
        requireActivity().setStatusBarColor2(resources.getColorCompat(R.color.primary))
        // Tying the callback to viewLifecycleOwner removes it along with the view, so a recreated
        // view does not stack a second callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Undoes the primary status bar colour set in onCreateView each time the fragment stops.
        requireActivity().resetStatusBarColor()
    }
}
