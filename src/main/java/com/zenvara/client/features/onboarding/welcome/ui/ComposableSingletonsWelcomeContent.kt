/*
 * Supplies reusable composable lambdas for the welcome screen: one maps a pager page index to one
 * of four slide composables, and two emit text for button rows from string resources. Each is
 * built once by composableLambdaInstance with a fixed key, so the pager and buttons get the same
 * instance on every recomposition. The page lambda has no skip check and always runs its when
 * block, while the two label lambdas skip to their group end when their change bits and the
 * composer allow it. Trace events bracket a body only while tracing is active.
 */
package com.zenvara.client.features.onboarding.welcome.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.TextKt
import androidx.compose.material.b0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import m0.h_2

/**
 * Singleton composable lambdas used by [WelcomeContent]: the pager pages and the button labels.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsWelcomeContent {
    /**
     * Shows the slide for the given pager page; pages past the last slide stay empty.
     */
    internal val lambda_1: PagerScope.(Int, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1899199804,
            false,
            { pagerScope: PagerScope, page: Int, composer: Composer, changed: Int ->
                if (isTraceInProgress()) {
                    // Unlike the label lambdas, this one does not test changed before starting, so
                    // the page selection below runs on each invocation.
                    traceEventStart(
                        -1899199804,
                        changed,
                        -1,
                        "com.zenvara.client.features.onboarding.welcome.ui.ComposableSingletons\$WelcomeContentKt.lambda-1.<anonymous> (WelcomeContent.kt:87)",
                    )
                }
                // Pages 0 to 3 select Slide1 to Slide4. For example, page = 2 opens group
                // -780150798 and calls Slide3, while page = 5 or any negative index falls to else.
                when (page) {
                    0 -> {
                        // Each branch wraps its slide in a replaceable group with its own key, so
                        // when the page value for this slot changes, the old slide's content is
                        // replaced rather than matched against a different slide.
                        composer.startReplaceableGroup(-780150846)
                        Slide1(composer, 0)
                        composer.endReplaceableGroup()
                    }

                    1 -> {
                        composer.startReplaceableGroup(-780150822)
                        Slide2(composer, 0)
                        composer.endReplaceableGroup()
                    }

                    2 -> {
                        composer.startReplaceableGroup(-780150798)
                        Slide3(composer, 0)
                        composer.endReplaceableGroup()
                    }

                    3 -> {
                        composer.startReplaceableGroup(-780150774)
                        Slide4(composer, 0)
                        composer.endReplaceableGroup()
                    }

                    else -> {
                        // The else branch still opens and closes a group with a fixed key, so an
                        // out-of-range page gets an empty group and shows nothing.
                        composer.startReplaceableGroup(-780150756)
                        composer.endReplaceableGroup()
                    }
                }
                // This closes the trace opened above only when tracing is active, matching the
                // guarded start.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as PagerScope.(Int, Composer, Int) -> Unit
    /**
     * This is the label for the browse button; the RowScope receiver is not used, and the body
     * makes a single text call.
     */
    internal val lambda_2: RowScope.(Composer, Int) -> Unit =
        composableLambdaInstance(
            -2114750443,
            false,
            { buttonScope: RowScope, composer: Composer, changed: Int ->
                // Skip when nothing changed and the composer allows skipping.
                if (((changed and 0x51) != 16) || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2114750443,
                            changed,
                            -1,
                            "com.zenvara.client.features.onboarding.welcome.ui.ComposableSingletons\$WelcomeContentKt.lambda-2.<anonymous> (WelcomeContent.kt:171)",
                        )
                    }
                    // The string comes from h_2.b with StringResources2.welcome__browse and the
                    // composer, and it is the first argument to TextKt.b. Every other argument is
                    // a fixed value except the one from b0_2.a.c(composer, b0_2.b).m().
                    TextKt.b(h_2.b(StringResources2.welcome__browse, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, b0_2.a.c(composer, b0_2.b).m(), composer, 0, 0, 65534)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipping, the previously emitted text is kept and neither the resource
                    // lookup nor the text call runs.
                    composer.skipToGroupEnd()
                }
            },
        ) as RowScope.(Composer, Int) -> Unit

    /**
     * This is the get-started label, built exactly like lambda_2 except for its key, trace label
     * and string resource.
     */
    internal val lambda_3: RowScope.(Composer, Int) -> Unit =
        composableLambdaInstance(
            -38243636,
            false,
            { buttonScope: RowScope, composer: Composer, changed: Int ->
                if (((changed and 0x51) != 16) || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -38243636,
                            changed,
                            -1,
                            "com.zenvara.client.features.onboarding.welcome.ui.ComposableSingletons\$WelcomeContentKt.lambda-3.<anonymous> (WelcomeContent.kt:193)",
                        )
                    }
                    // This is the same call as the browse label with only the resource changed, so
                    // any change to the other arguments must be repeated there to keep the two
                    // buttons' text consistent.
                    TextKt.b(h_2.b(StringResources2.welcome__get_started, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, b0_2.a.c(composer, b0_2.b).m(), composer, 0, 0, 65534)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        ) as RowScope.(Composer, Int) -> Unit
}
