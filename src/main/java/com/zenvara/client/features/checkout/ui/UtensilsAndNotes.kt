/*
 * Draws the checkout row that holds the utensils control, a note warning button and an add-or-edit
 * note button. The flags passed in decide which of these appear, and every click is sent to the
 * OrderListener. The warning button calls onDisabledNoteClick, and both note buttons call addNote.
 * Nothing is drawn at all unless a note can be added or the warning must be shown.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.R

/**
 * utensilsQuantity is never read here. It is passed on as a lambda to Utensils, together with the
 * same listener.
 */
@Composable
fun UtensilsAndNotes(
    modifier: Modifier = Modifier,
    isUtensilsAvailable: Boolean,
    utensilsQuantity: () -> Int?,
    canAddNote: Boolean,
    showNoteWarning: Boolean,
    note: String,
    listener: OrderListener
) {
    // This gate also covers the utensils control. If canAddNote and showNoteWarning are both
    // false, the row is skipped even when isUtensilsAvailable is true.
    if (canAddNote || showNoteWarning) {
        // The buttons use fixed widths, for example 178dp for the warning and 110dp for the add
        // button, plus the utensils control, so the row can be wider than the screen and scrolls
        // sideways. The remembered scroll state keeps its position across recompositions. The
        // padding comes after the scroll, so it is applied to the scrolled content.
        Row(
            modifier = modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 12.dp)
        ) {
            // The utensils control can only appear when the gate above passes.
            if (isUtensilsAvailable) {
                Utensils(
                    modifier = Modifier.padding(end = 8.dp),
                    utensilsQuantity = utensilsQuantity,
                    listener = listener
                )
            }
            // This does not depend on canAddNote, so the warning can appear next to either note
            // button. The end padding is applied inside the fixed 178dp size, so the button
            // surface is 170dp wide and the remaining 8dp forms the gap.
            if (showNoteWarning) {
                Button(
                    modifier = Modifier
                        .size(width = 178.dp, height = 40.dp)
                        .padding(end = 8.dp),
                    onClick = listener::onDisabledNoteClick,
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = colorResource(id = ColorResources.white),
                        contentColor = colorResource(id = ColorResources.red)
                    ),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    border = BorderStroke(1.dp, colorResource(id = ColorResources.light_grey)),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                    shape = MaterialTheme.shapes.small
                ) {
                    // The auto-size modifier gets the caption font size as its upper bound and
                    // 8.sp as its lower bound. With maxLines = 1 and softWrap = false the label
                    // stays on one line.
                    Text(
                        modifier = Modifier.autoSizeTextStyleSingleLine(
                            maxTextSize = MaterialTheme.typography.caption.fontSize,
                            minTextSize = 8.sp
                        ),
                        text = stringResource(id = R.string.checkout_disabled_note),
                        style = MaterialTheme.typography.caption,
                        maxLines = 1,
                        softWrap = false
                    )
                }
            }
            // An existing note is shown whatever the value of canAddNote. Its width is capped at
            // 192dp, and long text is cut off with an ellipsis instead of widening the button.
            if (note.isNotEmpty()) {
                Button(
                    modifier = Modifier
                        .height(40.dp)
                        .widthIn(max = 192.dp),
                    onClick = listener::addNote,
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = colorResource(id = ColorResources.white),
                        contentColor = colorResource(id = ColorResources.black)
                    ),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    border = BorderStroke(1.dp, colorResource(id = ColorResources.light_grey)),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
                    shape = MaterialTheme.shapes.small,
                ) {
                    // The edit icon has no content description, so screen readers announce only
                    // the note text beside it.
                    Image(
                        modifier = Modifier.padding(end = 2.dp),
                        painter = painterResource(id = DrawableResources.ic_edit_2),
                        contentDescription = null
                    )
                    Text(
                        text = note,
                        style = MaterialTheme.typography.button,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // This condition cannot hold at the same time as the non-empty branch above, so at
            // most one addNote button is shown. For example, with an empty note, canAddNote false
            // and showNoteWarning true, only the warning appears, plus the utensils control if
            // available.
            if (note.isEmpty() && canAddNote) {
                Button(
                    modifier = Modifier.size(width = 110.dp, height = 40.dp),
                    onClick = listener::addNote,
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = colorResource(id = ColorResources.light_grey_c2),
                        contentColor = colorResource(id = ColorResources.black)
                    ),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                    shape = MaterialTheme.shapes.small
                ) {
                    // The label shrinks between the button text size and 8.sp so that it fits the
                    // fixed 110dp width, less 16dp of padding on each side.
                    Text(
                        modifier = Modifier.autoSizeTextStyleSingleLine(
                            maxTextSize = MaterialTheme.typography.button.fontSize,
                            minTextSize = 8.sp
                        ),
                        text = stringResource(id = R.string.checkout_add_notes),
                        style = MaterialTheme.typography.button,
                        maxLines = 1,
                        softWrap = false
                    )
                }
            }
        }
    }
}
