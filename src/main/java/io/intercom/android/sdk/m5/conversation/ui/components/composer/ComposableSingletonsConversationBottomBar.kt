/*
 * Holds four fixed composable lambdas that render the conversation bottom bar with hard-coded
 * state. lambda_1 and lambda_3 each call ConversationBottomBar_aqv2aB4 with a BottomBarUiState and
 * empty callbacks: lambda_1 uses text-input mode with an admin typing indicator, and lambda_3 uses
 * GIF-input mode with no indicator. lambda_2 and lambda_4 each pass one of those lambdas into
 * SurfaceKt.a together with Modifier.Companion. Every lambda uses the same skip check and guarded
 * trace calls, and forwards the composer it receives into every nested call.
 */
package io.intercom.android.sdk.m5.conversation.ui.components.composer

import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.m5.conversation.states.BottomBarUiState
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.m5.conversation.states.CurrentlyTypingState
import io.intercom.android.sdk.m5.conversation.states.TypingIndicatorType
import io.intercom.android.sdk.models.Avatar

object `ComposableSingletons$ConversationBottomBarKt` {
    /**
     * The lambda is built once as a singleton field, so every use shares one instance. The key
     * 911836417 is the same number later passed to traceEventStart, which ties the trace event to
     * this lambda.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        911836417, false,
    ) { stateChanged: Composer, composerCacheSnapshot: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if ((composerCacheSnapshot and 0b1011) != 0b10 || !stateChanged.skipping) {
            // The body runs unless both tests fail. For a snapshot of 2, 2 and 0b1011 is 0b10, so
            // the body runs only when skipping is false. For a snapshot of 3, 3 and 0b1011 is 3,
            // so the body always runs.
            if (ComposerKt.isTraceInProgress()) {
                // Start and end are each guarded by isTraceInProgress, so nothing is recorded
                // unless a trace is running.
                ComposerKt.traceEventStart(
                    911836417, composerCacheSnapshot, -1,
                    "io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposableSingletons" +
                        "\$ConversationBottomBarKt.lambda-1.<anonymous> " +
                        "(ConversationBottomBar.kt:316)",
                )
            }

            // TextInput carries the sample reply text and the intercom_reply_to_conversation
            // string resource. CurrentlyTypingState pairs an AvatarWrapper with an ADMIN
            // indicator. Because the six callbacks are empty lambdas, any callback the bar fires
            // does nothing. The trailing null, 0.0f, composer and two integers are passed through
            // unchanged.
            ConversationBottomBarKt.ConversationBottomBar_aqv2aB4(
                null,
                BottomBarUiState(
                    ComposerState.TextInput(
                        "Wubba Lubba Dub Dub!",
                        R.string.intercom_reply_to_conversation,
                    ),
                    CurrentlyTypingState(
                        AvatarWrapper(Avatar.create("", "PR")),
                        typingIndicatorType = TypingIndicatorType.ADMIN,
                    ),
                ),
                {},
                {},
                {},
                {},
                {},
                {},
                null,
                0.0f,
                stateChanged,
                14380480,
                769,
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // This branch is taken when the inputs match and skipping is allowed, so
            // ConversationBottomBar_aqv2aB4 is not called on this run.
            stateChanged.skipToGroupEnd()
        }
    }

    internal val lambda_2: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -1450542915, false,
    ) { stateChanged: Composer, composerCacheSnapshot: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if ((composerCacheSnapshot and 0b1011) != 0b10 || !stateChanged.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1450542915, composerCacheSnapshot, -1,
                    "io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposableSingletons" +
                        "\$ConversationBottomBarKt.lambda-2.<anonymous> " +
                        "(ConversationBottomBar.kt:315)",
                )
            }

            // lambda_1 is passed in with Modifier.Companion, and the other arguments are null or
            // zero. lambda_1 is read from the singleton when this body runs, so both lambdas share
            // that one instance.
            SurfaceKt.a(
                Modifier.Companion,
                null,
                0L,
                0L,
                null,
                0.0f,
                lambda_1,
                stateChanged,
                1572870,
                62,
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            stateChanged.skipToGroupEnd()
        }
    }

    internal val lambda_3: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -1390608929, false,
    ) { stateChanged: Composer, composerCacheSnapshot: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if ((composerCacheSnapshot and 0b1011) != 0b10 || !stateChanged.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1390608929, composerCacheSnapshot, -1,
                    "io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposableSingletons" +
                        "\$ConversationBottomBarKt.lambda-3.<anonymous> " +
                        "(ConversationBottomBar.kt:343)",
                )
            }

            // The call has the same shape as in lambda_1, but in GIF-input mode. GifInput gets an
            // empty list, and CurrentlyTypingState is built with only TypingIndicatorType.NONE, so
            // no avatar is given.
            ConversationBottomBarKt.ConversationBottomBar_aqv2aB4(
                null,
                BottomBarUiState(
                    ComposerState.GifInput(
                        emptyList(),
                    ),
                    CurrentlyTypingState(
                        typingIndicatorType = TypingIndicatorType.NONE,
                    ),
                ),
                {},
                {},
                {},
                {},
                {},
                {},
                null,
                0.0f,
                stateChanged,
                14380480,
                769,
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            stateChanged.skipToGroupEnd()
        }
    }

    internal val lambda_4: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        -1699176285, false,
    ) { stateChanged: Composer, composerCacheSnapshot: Int ->
        // Skip the group when nothing changed and the composer allows skipping
        if ((composerCacheSnapshot and 0b1011) != 0b10 || !stateChanged.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1699176285, composerCacheSnapshot, -1,
                    "io.intercom.android.sdk.m5.conversation.ui.components.composer.ComposableSingletons" +
                        "\$ConversationBottomBarKt.lambda-4.<anonymous> " +
                        "(ConversationBottomBar.kt:342)",
                )
            }

            // This mirrors lambda_2 but passes lambda_3, so the GIF-input bar gets the same call
            // into SurfaceKt.a.
            SurfaceKt.a(
                Modifier.Companion,
                null,
                0L,
                0L,
                null,
                0.0f,
                lambda_3,
                stateChanged,
                1572870,
                62,
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            stateChanged.skipToGroupEnd()
        }
    }
}
