/*
 * Provides Row content for the note button of the utensils and notes section: either an info icon
 * with a no note text, or an add note label. Each lambda is created once in the object.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2

/** Shared button content of the utensils and notes section. */
object ComposableSingletonsUtensilsAndNotesKt {

    /**
     * The Row places the icon before the text, the 2.dp end padding spaces the two apart, and the
     * 4.dp end padding leaves a gap after the text.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(DrawableResources.ic_info_red),
            contentDescription = null,
            modifier = Modifier.padding(end = 2.dp)
        )
        Text(
            text = stringResource(StringResources2.checkout__no_note),
            modifier = Modifier.padding(end = 4.dp),
            fontWeight = FontWeight.e(),
            style = MaterialTheme.typography.n()
        )
    }

    /**
     * Uses the same weight and style as the no note text, but has no icon or padding.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources2.checkout__add_note_plus),
            fontWeight = FontWeight.e(),
            style = MaterialTheme.typography.n()
        )
    }
}
