/*
 * Shake effect for the month field. It launches the work in the passed coroutineScope rather than
 * the receiver. The work bounces a shared Animatable, waits, swaps in a fresh Animatable at the
 * initial value and then tells the payment view model the shaking is over.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Effect for WalletAddCardFragment.CardMonth: shakes the month field in the given scope, then resets it
internal suspend fun CoroutineScope.shakeCardMonth(
    coroutineScope: CoroutineScope,
    animation: MutableState<Animatable<Float, AnimationVector1D>>,
    initial: Float,
    fragment: WalletAddCardFragment,
) {
    // Because the work is launched rather than awaited, this function returns before the shake
    // finishes.
    coroutineScope.launch {
        // 10.dp.value is the plain float 10. Five 50 ms tweens in reverse mode swing toward 10 and
        // back, and with an odd count end on 10, about 250 ms in all.
        animation.value.animateTo(
            targetValue = 10.dp.value,
            animationSpec = repeatable(
                iterations = 5,
                animation = tween(durationMillis = 50),
                repeatMode = RepeatMode.Reverse,
            ),
        )
        delay(300)
        // Replacing the Animatable snaps the offset straight back to initial instead of animating
        // there.
        animation.value = Animatable(initial)

        // Called only after the reset, so the shaking flag clears once the field is back in place.
        fragment.paymentVM.stopCardMonthShaking()
    }
}
