/*
 * Shakes the card year field by animating the Animatable held in shared state toward 10 and back,
 * then resets it and tells the view model the shaking has stopped.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import androidx.compose.ui.unit.dp

class CardYearShake(
    private val coroutineScope: CoroutineScope,
    private val animation: MutableState<Animatable<Float, *>>,
    private val initial: Float,
    private val fragment: WalletAddCardFragment
): suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Runs on the captured coroutineScope rather than the passed one, so invoke returns while
        // the animation is still running.
        coroutineScope.launch {
            // With 5 reversing iterations of 50 ms each (out, back, out, back, out), the run lasts
            // about 250 ms and ends at the target value.
            animation.value.animateTo(
                targetValue = 10.dp.value,
                animationSpec = repeatable(
                    iterations = 5,
                    animation = tween(50),
                    repeatMode = RepeatMode.Reverse
                )
            )
            delay(300)
            // The animation ends away from the start, so a new Animatable at initial snaps the
            // field back into place.
            animation.value = Animatable(initial)
            fragment.paymentVM.stopCardYearShaking()
        }
    }
}
