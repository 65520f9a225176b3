/*
 * Shows who is typing in a conversation as a row with an avatar on the left and a typing animation
 * on the right. The current typing state decides the animation. An AI bot gets its description
 * string revealed by a typewriter effect, and any other type gets a classic Android typing view
 * embedded in Compose. The preview stacks two indicators and runs a coroutine loop that advances a
 * message index every two seconds.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.IntercomTheme
import io.intercom.android.sdk.m5.components.avatar.AvatarIcon
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.m5.conversation.states.CurrentlyTypingState
import io.intercom.android.sdk.m5.conversation.states.TypingIndicatorType
import io.intercom.android.sdk.models.AiMood
import io.intercom.android.sdk.models.Avatar
import io.intercom.android.sdk.ui.IntercomPreviews
import io.intercom.android.sdk.ui.common.TypeWriterText
import io.intercom.android.sdk.views.AdminIsTypingView
import kotlinx.coroutines.delay

/**
 * Hands the text to TypeWriterText with a 50 ms delay argument; only the AI_BOT branch of
 * TypingIndicator calls this.
 */
@Composable
private fun BotTypingIndicator(typingText: String) {
    TypeWriterText(
        text = typingText,
        delay = 50L,
    )
}

/**
 * The caller's modifier applies to the row only, while avatarSize sets the avatar's square size
 * (36 dp by default), spaced 16 dp from the animation.
 */
@Composable
fun TypingIndicator(
    modifier: Modifier = Modifier,
    typingIndicatorData: CurrentlyTypingState,
    avatarSize: Dp = 36.dp,
) {
    val horizontalArrangement = Arrangement.spacedBy(16.dp)
    val verticalAlignment = Alignment.CenterVertically

    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        AvatarIcon(
            avatarWrapper = typingIndicatorData.avatarWrapper,
            modifier = Modifier.size(avatarSize),
        )

        // Only AI_BOT gets text; every other type, ADMIN included, takes the else branch.
        // description is resolved as a string resource id here, so for a bot it must name a real
        // resource.
        if (typingIndicatorData.userType == TypingIndicatorType.AI_BOT) {
            BotTypingIndicator(
                typingText = stringResource(id = typingIndicatorData.description)
            )
        } else {
            // The factory runs only when the view is first created, building AdminIsTypingView
            // from the composition's context; with no update lambda, later recompositions leave
            // the view as it is.
            AndroidView(factory = { context -> AdminIsTypingView(context) })
        }
    }
}

@Composable
@IntercomPreviews
fun TypingIndicatorPreview() {
    IntercomTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // remember keeps the index across recompositions, so each write from the loop below
            // persists and recomposes whatever reads it.
            var currentMessageIndex by remember { mutableStateOf(0) }
            val thinkingMessages = listOf(
                R.string.intercom_thinking,
                R.string.intercom_still_thinking,
                R.string.intercom_working_on_it,
                R.string.intercom_still_working_on_it,
            )

            // Cycle through the thinking messages
            LaunchedEffect("") {
                // The key never changes, so the loop starts once and runs until the preview leaves
                // composition, which cancels it at the delay.
                while (true) {
                    delay(2000L)
                    // Wraps around the list: with four messages, index 3 becomes (3 + 1) % 4 = 0.
                    currentMessageIndex = (currentMessageIndex + 1) % thinkingMessages.size
                }
            }

            TypingIndicator(
                typingIndicatorData =
                CurrentlyTypingState(
                    avatarWrapper =
                    AvatarWrapper(
                        avatar =
                        Avatar.create(
                            "",
                            "SK",
                        ),
                        isIdentityBlock = false,
                    ),
                    userType = TypingIndicatorType.ADMIN,
                ),
            )
            // Reads thinkingMessages at the current index, so this row recomposes each time the
            // loop advances it.
            TypingIndicator(
                typingIndicatorData =
                CurrentlyTypingState(
                    avatarWrapper =
                    AvatarWrapper(
                        avatar =
                        Avatar.create(
                            "",
                            "SK",
                        ),
                        isIdentityBlock = true,
                        aiMood = AiMood.THINKING,
                    ),
                    description = thinkingMessages[currentMessageIndex],
                    userType = TypingIndicatorType.ADMIN,
                ),
            )
        }
    }
}
