/*
 * Holds two composable lambdas that render CreateTicketCard over the same sample block and differ
 * only in the last boolean argument, which is true in the first and false in the second. Because
 * they are object properties, each lambda is created once and then reused.
 */
package io.intercom.android.sdk.tickets.create.ui

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.survey.block.BlockRenderData

internal object CreateTicketCardSingletons {
    val lambda1: @Composable () -> Unit = {
        CreateTicketCard(
            Modifier
                .h(),
            BlockRenderData(
                sampleBlock,
            ),
            true,
        )
    }
    val lambda2: @Composable () -> Unit = {
        CreateTicketCard(
            Modifier
                .h(),
            BlockRenderData(
                sampleBlock,
            ),
            false,
        )
    }
}
