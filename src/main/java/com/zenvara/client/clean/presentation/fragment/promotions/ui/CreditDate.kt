/*
 * Renders a date as a grey, medium-weight subtitle showing only the month name and the year. A
 * preview calls it with a fixed timestamp.
 */
package com.zenvara.client.clean.presentation.fragment.promotions.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenvara.client.ColorResources

import java.util.Locale

import org.threeten.bp.LocalDateTime
import org.threeten.bp.Month
import org.threeten.bp.format.DateTimeFormatter

/**
 * Day and time of day are left out of the output. Locale.ENGLISH keeps the month names in English
 * whatever the device locale is. The pattern letter L gives the standalone month form, and four of
 * them give the full month name.
 */
@Composable
fun CreditDate(date: LocalDateTime) {
    // Month name and year, e.g. "February, 2022"
    Text(
        text = date.format(DateTimeFormatter.ofPattern("LLLL, yyyy", Locale.ENGLISH)),
        style = MaterialTheme.typography.subtitle2,
        fontWeight = FontWeight.Medium,
        color = colorResource(ColorResources.grey),
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp)
    )
}

@Preview
@Composable
fun CreditDatePreview() {
    // The day 15 and the time 10:15:01 have no effect on the rendered text; only FEBRUARY and 2022
    // reach the output.
    CreditDate(LocalDateTime.of(2022, Month.FEBRUARY, 15, 10, 15, 1))
}
