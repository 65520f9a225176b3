/*
 * Shows a bottom panel for the upcoming order, sliding it in or out whenever the shared
 * UpcomingVM's onShowUpcoming emits, and opens that order when the panel is tapped. onCreateView
 * starts the panel offset by viewHeight, lets the insets listener enlarge that offset once, and
 * then observes the view model. The observer starts animateRoot only when the requested state
 * differs from the current position, then fills the panel through setupData. One animator field
 * holds the running animation, which is canceled before it is replaced and again in onPause.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.discovery

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvara.client.AppNavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming.UpcomingVM
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.views.CycledProgressBar
import databinding.FragmentUpcomingPanelBinding
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UpcomingPanelFragment : Fragment() {

    /**
     * The instance is shared with the host activity's scope, so other screens that drive
     * onShowUpcoming reach this panel.
     */
    private val upcomingVM: UpcomingVM by sharedViewModel()

    private lateinit var binding: FragmentUpcomingPanelBinding

    private val interpolator = AccelerateInterpolator()

    /**
     * Kept so that a new toggle, or onPause, can cancel an animation that is still running.
     */
    private var animator: ObjectAnimator? = null

    // default view height, updates on create
    private var viewHeight: Float = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpcomingPanelBinding.inflate(inflater, container, false)

        viewHeight = resources.getDimensionPixelSize(R.dimen.bottom_panel_height).toFloat()
        // Starting the panel translated by its full height keeps it off-screen until the first
        // show animation.
        binding.root.translationY = viewHeight

        // The flag is captured by the listener, so it is reset each time the view is recreated.
        var isInsetsSet = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // only set Insets once
            if (isInsetsSet) {
                return@setOnApplyWindowInsetsListener insets.c()
            }
            isInsetsSet = true

            // For example, a 200px panel with insets.j() returning 48 gives viewHeight 248, and
            // later hide animations travel that same distance.
            if (insets.j() != 0) {
                // add bottom panel height with the insets
                viewHeight += insets.j()
                v.translationY = viewHeight
            }
            // consume the insets
            insets.c()
        }

        binding.root.setDebouncedClickListener {
            // Taps are ignored while no upcoming order is loaded.
            val upcomingOrder = upcomingVM.upcomingOrder ?: return@setDebouncedClickListener
            navigateToUpcoming(upcomingOrder.id)
        }

        binding.openButton.setOnClickListener {
            // Routing through the root reuses its debounce and its null check on the order.
            binding.root.performClick()
        }

        upcomingVM.onShowUpcoming.observe(viewLifecycleOwner, { value ->
            Logger.log("RTX onShowUpcoming=$value")
            // Any nonzero translation counts as hidden, including positions partway through an
            // animation, and the new animator starts from its fixed endpoint rather than from the
            // current position.
            val isHidden = binding.root.translationY != 0f
            if (isHidden && value || !isHidden && !value) {
                animator?.cancel()
                animator = animateRoot(value).also {
                    it.start()
                }
            }

            // Data is refreshed on every true emission, even when no animation runs.
            if (value) {
                setupData(upcomingVM.upcomingOrder)
            }
        })

        return binding.root
    }

    private fun animateRoot(show: Boolean = true): ObjectAnimator {
        val fromAlpha = if (show) 0f else 1f
        val toAlpha = if (show) 1f else 0f
        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, fromAlpha, toAlpha)

        val fromTranslateY = if (show) viewHeight else 0f
        val toTranslateY = if (show) 0f else viewHeight
        val translateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromTranslateY, toTranslateY)

        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.root, alpha, translateY)
        animator.duration = 200L
        animator.interpolator = interpolator

        // The panel becomes VISIBLE when a show starts and GONE only after a hide ends, so both
        // fades stay on screen.
        when {
            show -> animator.doOnStart {
                binding.root.visibility = View.VISIBLE
            }
            else -> animator.doOnEnd {
                binding.root.visibility = View.GONE
            }
        }


        return animator
    }

    private fun navigateToUpcoming(orderId: Int) {
        val navController = findNavController()
        // The menu-specific action is used only when navController.j().id equals nav_menu;
        // otherwise the app-level action is used.
        val isTakeOrder = navController.j().id == R.id.nav_menu
        navController.navigateSafely(
            if (isTakeOrder)
                MainNavDirections.actionMenuToOrder(orderId = orderId)
            else
                AppNavDirections.actionToOrder(orderId = orderId)
        )
    }

    private fun setupData(order: HistoryItemUI?) {
        if (order == null) return
        binding.statusText.text = order.status.title
        binding.addressText.text = order.addressName
        // With a border of 95, a progress.from of 95 gives RED and a progress.from of 96 gives
        // GREEN.
        if (order.status.progress.from <= COLOR_CHANGE_BORDER) {
            binding.progressBar.setColorMode(CycledProgressBar.ColorMode.RED)
        } else {
            binding.progressBar.setColorMode(CycledProgressBar.ColorMode.GREEN)
        }
        binding.progressBar.setDefault(order.status.progress.from, order.status.progress.to, -1, null)
    }

    override fun onPause() {
        super.onPause()
        // A canceled ObjectAnimator leaves the view at its partial translation, which the next
        // emission then treats as hidden.
        animator?.cancel()
    }

    companion object {
        const val COLOR_CHANGE_BORDER = 95
    }
}
