package com.zenvara.client.clean.presentation.fragment.promotions.ui

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview annotation of the promotions UI: a plain @Preview under the name the skeleton uses.
 */
@Preview
annotation class UIPreview
