/*
 * Holds fixed pieces of UI content for the address selection window as shared composable lambdas:
 * a search-address title, a grey "no results" message, a bold "recent" section header and two 50
 * dp spacers. Each body depends only on string, colour and theme resources and captures no outside
 * values, so one instance per field can be reused. Every lambda follows the same order: check
 * whether it can be skipped, open a trace section, emit its content, then close the trace section.
 */
package com.zenvara.client.features.discovery.select_address.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2

object `ComposableSingletons$SelectAddressWindowKt` {

  /**
   * Plain two-argument content slot that shows the search-address title in medium weight with the
   * subtitle1 style.
   */
  @JvmField
  val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1525932328, false) { composer: Composer, i: Int ->
    if (i and 0b1011 != 0b0010 || !composer.skipping) {
      // Trace start and end are each guarded by isTraceInProgress, so they pair up around the
      // content only while a trace is being recorded.
      if (isTraceInProgress()) {
        traceEventStart(
            1525932328, i,
            -1,
            "com.zenvara.client.features.discovery.select_address.ui.ComposableSingletons${'$'}SelectAddressWindowKt.lambda-1.<anonymous> (SelectAddressWindow.kt:105)"
        )
      }
      Text(
          text = stringResource(StringResources2.select_address__search_address),
          fontWeight = FontWeight.Medium,
          style = MaterialTheme.typography.subtitle1
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Reached only when the masked change flags show no change and the composer allows skipping;
      // for example i = 2 gives 2 and 0b1011 = 0b0010, so the Text is not re-emitted.
      composer.skipToGroupEnd()
    }
  } as Function2<Composer, Int, Unit>

  /**
   * Lazy list item shown when a search returns no results; the LazyItemScope receiver is not used.
   */
  @JvmField
  val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
      971550048, false) { _: LazyItemScope, composer: Composer, i: Int ->
    if (i and 0x51 != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            971550048, i,
            -1,
            "com.zenvara.client.features.discovery.select_address.ui.ComposableSingletons${'$'}SelectAddressWindowKt.lambda-2.<anonymous> (SelectAddressWindow.kt:183)"
        )
      }
      // Grey message with 20 dp horizontal and 16 dp vertical padding.
      Text(
          text = stringResource(StringResources2.select_location__no_results),
          modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
          color = colorResource(ColorResources.grey),
          fontWeight = FontWeight.Medium,
          style = MaterialTheme.typography.subtitle1
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // With the 0x51 mask, i = 0x10 gives 0x10 and can skip, while i = 0x11 gives 0x11 and forces
      // the message to be emitted again.
      composer.skipToGroupEnd()
    }
  } as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Lazy list item that only adds 50 dp of empty height.
   */
  @JvmField
  val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
      203172127, false) { _: LazyItemScope, composer: Composer, i: Int ->
    if (i and 0x51 != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            203172127, i,
            -1,
            "com.zenvara.client.features.discovery.select_address.ui.ComposableSingletons${'$'}SelectAddressWindowKt.lambda-3.<anonymous> (SelectAddressWindow.kt:207)"
        )
      }
      Spacer(modifier = Modifier.height(50.dp))
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Lazy list item acting as the bold "recent" section header, padded 20 dp at the start, 18 dp on
   * top and 10 dp below.
   */
  @JvmField
  val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
      -1412208463, false) { _: LazyItemScope, composer: Composer, i: Int ->
    if (i and 0x51 != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -1412208463, i,
            -1,
            "com.zenvara.client.features.discovery.select_address.ui.ComposableSingletons${'$'}SelectAddressWindowKt.lambda-4.<anonymous> (SelectAddressWindow.kt:235)"
        )
      }
      Text(
          text = stringResource(StringResources2.select_address__recent),
          modifier = Modifier.padding(start = 20.dp, top = 18.dp, bottom = 10.dp),
          color = colorResource(ColorResources.grey),
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.subtitle2
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  } as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Same 50 dp spacer as lambda_3 but registered under a different key, so the two are separate
   * instances.
   */
  @JvmField
  val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
      678674573, false) { _: LazyItemScope, composer: Composer, i: Int ->
    if (i and 0x51 != 0x10 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            678674573, i,
            -1,
            "com.zenvara.client.features.discovery.select_address.ui.ComposableSingletons${'$'}SelectAddressWindowKt.lambda-5.<anonymous> (SelectAddressWindow.kt:256)"
        )
      }
      Spacer(modifier = Modifier.height(50.dp))
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Same skip rule as the other lazy item lambdas.
      composer.skipToGroupEnd()
    }
  } as Function3<LazyItemScope, Composer, Int, Unit>
}
