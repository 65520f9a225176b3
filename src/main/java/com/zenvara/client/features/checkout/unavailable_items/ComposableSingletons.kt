/*
 * Defines shared composable lambdas. Two are identical lazy-list items that each insert a 16 dp
 * vertical spacer, and the third is row-scoped content showing the got_it string in the theme's
 * button text style.
 */
package com.zenvara.client.features.checkout.unavailable_items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenvara.client.R

internal object ComposableSingletons {
  val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }

  val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }

  /**
   * The string and typography are read during composition, so the text follows the current locale
   * and theme.
   */
  val lambda3: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.got_it),
        style = MaterialTheme.typography.button)
  }
}
