/*
 * Holds one shared button-row label: white 13sp text in Roboto Medium, read from the edit_item
 * string resource.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenvara.client.R

/**
 * The label lambda lives in an object-level val, so the same instance is reused wherever it is
 * referenced and is only reachable inside the module.
 */
object ComposableSingletonsUnavailableItemKt {

    // Content of the "edit item" button
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.edit_item),
            color = colorResource(R.color.white),
            fontSize = 13.sp,
            fontFamily = FontFamily(
                Font(
                    R.font.roboto_medium,
                    FontWeight.Medium,
                ),
            ),
        )
    }
}
