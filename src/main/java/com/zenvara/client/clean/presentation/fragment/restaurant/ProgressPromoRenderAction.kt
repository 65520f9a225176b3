/*
 * Renders the progress-promo state of the menu's promo button. It marks the cart as shown and
 * picks the button title by whether this order hash has been animated before. It then plays a
 * chained ViewAnimator sequence that reveals the promo containers and moves the bar from the
 * fragment's last progress to the new value. State carries between calls through the process-wide
 * InMemorySettings.animatedPromoState map and fragment.previousProgress. Both animators it starts
 * are added to fragment.animations.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import com.github.florent37.viewanimator.ViewAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.features.menu.MenuButtonState
import app.binding.FragmentMenuBinding
import logging.AppLogger

private class ProgressPromoRenderAction(
    private val fragment: MenuFragment,
    private val state: MenuButtonState.ProgressPromo,
    private val binding: FragmentMenuBinding
) : (Unit) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        with(binding) {
            fragment.cartIsShowed = true
            // The flag is read before the entry is set to true, so only the first render for a
            // given orderHash sees false. A missing entry counts as not yet animated.
            val alreadyAnimated =
                InMemorySettings.animatedPromoState[state.orderHash] ?: false
            InMemorySettings.animatedPromoState[state.orderHash] = true
            // A first render shows firstButtonTitle and swaps to secondButtonTitle after the bar
            // animation; repeat renders show secondButtonTitle at once.
            if (!alreadyAnimated) {
                btnPromo.text = state.firstButtonTitle
            } else {
                btnPromo.text = state.secondButtonTitle
            }

            AppLogger.d("AAPL cartShowed")
            // Fades in and fills the progress bar; the title swap runs only once per order
            fragment.animations.add(
                ViewAnimator.animate(pbPromo)
                    .alpha(0f, 1f).duration(500).interpolator(AccelerateDecelerateInterpolator())
                    .andAnimate(pbPromo).alpha(0f, 1f).duration(500).interpolator(AccelerateDecelerateInterpolator())
                    .andAnimate(pbPromo)
                    .custom(
                        { v, alpha -> (v as ProgressBar?)?.progress = alpha.toInt() },
                        fragment.previousProgress.toFloat(),
                        state.progress.toFloat()
                    )
                    .duration(500).interpolator(AccelerateDecelerateInterpolator())
                    .onStart {
                        // Both containers are made visible only when the animation begins, not
                        // when this action is invoked.
                        clPromo.isVisible = true
                        clProgress.isVisible = true
                        AppLogger.d("AAPL [onStart] clPromo.isVisible=${clPromo.isVisible}")
                    }
                    .onStop {
                        // Saving the target makes the next render start from it. For example,
                        // progress 40 followed by 70 animates the bar from 40 to 70, not from
                        // zero.
                        fragment.previousProgress = state.progress
                        if (!alreadyAnimated) {
                            AppLogger.d("AAPL !alreadyAnimated")
                            // After 1000 ms the button fades out over 300 ms and back in over 300
                            // ms. The title changes to secondButtonTitle as the fade-out starts.
                            btnPromo.postDelayed(
                                {
                                    fragment.animations.add(
                                        ViewAnimator.animate(btnPromo).fadeOut()
                                            .duration(300).interpolator(AccelerateDecelerateInterpolator())
                                            .thenAnimate(btnPromo).fadeIn()
                                            .duration(300).interpolator(AccelerateDecelerateInterpolator())
                                            .onStart {
                                                AppLogger.d("AAPL !alreadyAnimated::onStart")
                                                btnPromo.text = state.secondButtonTitle
                                            }
                                            .start())
                                },
                                1000
                            )
                        }
                    }
                    .start()
            )
        }
    }

}
