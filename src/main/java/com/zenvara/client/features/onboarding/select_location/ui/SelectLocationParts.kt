package com.zenvara.client.features.onboarding.select_location.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvara.client.R
import com.zenvara.client.shared.compose.widgets.FullScreenLoader

/**
 * The drag handle at the top of the select location sheet: a short rounded bar, centred on a
 * white row; [dark] draws the bar in the darker grey.
 */
@Composable
internal fun CustomBottomSheetHandle(modifier: Modifier = Modifier, dark: Boolean = false) {
    Box(modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(vertical = 8.dp)) {
        Box(
            Modifier.align(Alignment.Center).size(36.dp, 4.dp).background(
                colorResource(if (dark) R.color.grey else R.color.light_grey), RoundedCornerShape(2.dp)
            )
        )
    }
}

/** The row shown instead of suggestions when a search finds nothing. */
@Composable
internal fun NoSearchResults() {
    Text(
        text = stringResource(R.string.select_location__no_results),
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 16.dp),
        color = colorResource(R.color.grey),
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.subtitle1,
    )
}

/** The header above the list of popular cities. */
@Composable
internal fun PopularCities() {
    Text(
        text = stringResource(R.string.select_location__cities),
        modifier = Modifier.padding(start = 20.dp, top = 18.dp, bottom = 10.dp),
        color = colorResource(R.color.grey),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.subtitle2,
    )
}

/** The loader drawn over the whole window while a location lookup runs. */
@Composable
internal fun ProgressIndicator(modifier: Modifier = Modifier) {
    FullScreenLoader(modifier.fillMaxSize())
}
