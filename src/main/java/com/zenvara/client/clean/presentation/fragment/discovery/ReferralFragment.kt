/*
 * Shows a referral screen from navigation arguments: a title, a description ending in a tappable
 * "learn more" link to an FAQ dialog, a code that copies to the clipboard, and a share button.
 * onCreateView inflates the binding first and then calls each setup helper, since all of them read
 * the binding. It also pushes the close icon below the top system bar using the hosting activity's
 * inset flow, and makes the status bar transparent after the first layout. Each time the fragment
 * stops, it clears cached images from the app's external pictures directory.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ReferralBinding
import cache.ImageCacheCleaner
import com.zenvara.client.ColorResources
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.StringResources2
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.util.ShareLinkUtil
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.ext.setTransparentStatusBar
import com.zenvara.client.core.ui.TypefaceClickableSpan
import com.zenvara.client.ext.ClipboardHelper
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.promotion.PromotionAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ReferralFragment : Fragment() {
    private val promotionAnalytics: PromotionAnalytics by inject()

    /**
     * Assigned in onCreateView; every helper and click listener reads it, so none may run before
     * inflation.
     */
    private lateinit var binding: ReferralBinding

    override fun onCreateView(
            inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReferralBinding.inflate(inflater, container, false)
        // Each line builds its own navArgs lazy and reads its value at once.
        val title = navArgs<ReferralFragmentArgs>().value.title
        val desc = navArgs<ReferralFragmentArgs>().value.text
        val code = navArgs<ReferralFragmentArgs>().value.code
        val subject = navArgs<ReferralFragmentArgs>().value.subject
        val message = navArgs<ReferralFragmentArgs>().value.message

        binding.apply {
            referralTitle.text = title
            this.code.text = code
            closeIcon.setDebouncedClickListener { findNavController().navigateUp() }
        }

        setupDescription(desc)
        setupCodeCopy(code)
        setupShareBtn(subject, message)

        // Keep the close icon below the system bars
        (requireActivity() as DiscoveryActivity).systemBarsInsets
                .onEach { barInsets ->
                    binding.closeIcon.apply {
                        // Adds the inset to the icon's current top margin, or to 0 when its params
                        // carry no margins; a null inset adds nothing. For example, a margin of 16
                        // and an inset of 24 give 40.
                        val currentTopMargin = (layoutParams as? ViewGroup.MarginLayoutParams)
                                ?.topMargin ?: 0
                        setMargins(top = currentTopMargin + (barInsets?.top ?: 0))
                    }
                }
                .launchIn(lifecycleScope)

        // Waits until the root view has been laid out before changing the status bar.
        binding.root.doOnLayout {
            requireActivity().setTransparentStatusBar()
        }

        return binding.root
    }

    private fun setupDescription(desc: String) {
        binding.referralDesc.apply {
            val learnMore = getString(StringResources2.learn_more)
            val text = desc + " " + learnMore
            // The link text is appended last, so it starts at the total length minus its own
            // length. For "Invite" (6 chars) plus a space and "Learn more" (10 chars), the text is
            // 17 chars and the link starts at 7.
            val indexOfLearnMore = text.length - learnMore.length
            // The TextView passes taps on to the ClickableSpan only when it has a
            // LinkMovementMethod.
            movementMethod = LinkMovementMethod()
            val sp = SpannableString(text)
            val colorSpan = ForegroundColorSpan(resources.getColorCompat(ColorResources.primary))
            sp.setSpan(colorSpan, indexOfLearnMore, sp.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            val clickableSpan = object : TypefaceClickableSpan() {
                override fun onClick(widget: View) {
                    FaqDialog.start(childFragmentManager, tag = "referral")
                }
            }
            sp.setSpan(
                clickableSpan, indexOfLearnMore,
                sp.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setText(sp)
        }
    }

    private fun setupCodeCopy(code: String) {
        binding.codeBack.setDebouncedClickListener {
            ClipboardHelper.copy(requireContext(), code)
            // Each tap starts its own two-second label swap. Because it runs in lifecycleScope,
            // the swap is cancelled with the fragment.
            lifecycleScope.launch {
                promotionAnalytics.onReferralCodeCopyClick()
                binding.copy.setText(StringResources2.copied_to_clipboard)
                delay(2000)
                binding.copy.setText(StringResources2.tap_copy)
            }
            // Dispatched right after the coroutine is launched, without waiting for the label to
            // change.
            AnalyticsAgentHub.dispatch(Event.MenuViewedEvent)
        }
    }

    private fun setupShareBtn(subject: String, message: String) {
        binding.shareButton.setDebouncedClickListener {
            // Arguments go in the order message, subject, then the share_link string.
            ShareLinkUtil(requireActivity()).share(
                    message,
                    subject,
                    getString(StringResources2.share_link)
            )
            lifecycleScope.launch {
                promotionAnalytics.onReferralShareYourLinkClick()
            }
            AnalyticsAgentHub.dispatch(Event.SearchViewedEvent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, not only when the fragment is removed, so cached pictures are
        // cleared each time the screen leaves view.
        ImageCacheCleaner.clean(
            requireActivity().getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES
            )
        )
    }
}
