/*
 * Holds seven composable lambdas, each built once by composableLambdaInstance with its own fixed
 * integer key and kept in a field of this object, so every read of a field returns the same
 * instance. Three take a LazyItemScope and draw the heading texts, the cities label and the
 * empty-results message. Two take only the Composer and draw the search prompt text and the search
 * icon. Two take an AnimatedVisibilityScope and draw a gradient strip or a full-screen loader. The
 * lambdas share no state; each reads only string, color and drawable resources and MaterialTheme
 * typography through the Composer it is given.
 */
package com.zenvara.client.features.onboarding.select_location.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import com.zenvara.client.shared.compose.widgets.FullScreenLoader

import m0.b_2
import m0.e_2
import m0.h_2

// Composable lambdas of the select location window, kept as singletons.
internal object `ComposableSingletons$SelectLocationWindowKt` {
  /**
   * The key -972698458 is repeated in the traceEventStart call below, and every lambda in this
   * object keeps its creation key and trace key equal, so a changed key has to be changed in both
   * places.
   */
  internal var lambda_1: Function3<LazyItemScope, Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(-972698458, false) { _: LazyItemScope, composer: Composer, changed: Int ->
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0b01010001) == 0b00010000 && composer.j()) {
          // This branch is reached only when changed masked with 0b01010001 (81) equals 16 and
          // composer.j() returns true. For example, changed = 18 gives 18 and 81 = 16, so this
          // path can run, while changed = 17 gives 17 and the texts below are always drawn.
          composer.K()
        } else {
          // The trace start here and the call after the texts sit under the same condition, so
          // they bracket the drawing code together or not at all.
          if (ComposerKt.I()) {
            ComposerKt.traceEventStart(-972698458, changed, -1,
                "com.zenvara.client.features.onboarding.select_location.ui.ComposableSingletons\$SelectLocationWindowKt.lambda-1.<anonymous> (SelectLocationWindow.kt:84)")
          }
          // Draws the select_your_location heading with padding values 20 and 18 on the first two
          // sides and 0 on the other two, using a typography style read from MaterialTheme for
          // this composer.
          TextKt.b(h_2.b(StringResources2.select_location__select_your_location, composer, 0), PaddingKt.m(
              Modifier.Companion, v0.h_2.C(20f), v0.h_2.C(18f), 0.0f, 0.0f, 12, null),
              0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              MaterialTheme.a.c(composer, MaterialTheme.b).j(), composer, 48, 0, 65532)
          // The address hint beneath it takes the grey color resource and a FontWeight weight,
          // with padding values 20 and 8.
          TextKt.b(h_2.b(StringResources2.select_location__enter_address_or_location, composer, 0),
              PaddingKt.j(Modifier.Companion, v0.h_2.C(20f), v0.h_2.C(8f)),
              b_2.a(ColorResources.grey, composer, 0), 0L, null, FontWeight.b.d(), null, 0L,
              null, null, 0L, 0, false, 0, 0, null,
              MaterialTheme.a.c(composer, MaterialTheme.b).m(), composer, 196656, 0, 65496)
          if (ComposerKt.I()) {
            ComposerKt.S()
          }
        }
      }

  /**
   * For the two-parameter lambdas the mask is 0b1011 (11), compared against 2. For example,
   * changed = 2 gives 2 and the skip path is possible, while changed = 3 gives 3 and the text is
   * always drawn.
   */
  internal var lambda_2: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(1470770963, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.j()) {
      composer.K()
    } else {
      if (ComposerKt.I()) {
        ComposerKt.traceEventStart(1470770963, changed, -1,
            "com.zenvara.client.features.onboarding.select_location.ui.ComposableSingletons\$SelectLocationWindowKt.lambda-2.<anonymous> (SelectLocationWindow.kt:142)")
      }
      // Search prompt text with no modifier passed and no explicit color, unlike the grey texts in
      // the list items, styled with a FontWeight weight and a theme typography style.
      TextKt.b(h_2.b(StringResources2.select_location__search_for_address, composer, 0), null,
          0L, 0L, null, FontWeight.b.d(), null, 0L,
          null, null, 0L, 0, false, 0, 0, null, MaterialTheme.a.c(composer,
          MaterialTheme.b).m(), composer, 196608, 0, 65502)
      if (ComposerKt.I()) {
        ComposerKt.S()
      }
    }
  }

  internal var lambda_3: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(1328491122, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.j()) {
      composer.K()
    } else {
      if (ComposerKt.I()) {
        ComposerKt.traceEventStart(1328491122, changed, -1,
            "com.zenvara.client.features.onboarding.select_location.ui.ComposableSingletons\$SelectLocationWindowKt.lambda-3.<anonymous> (SelectLocationWindow.kt:132)")
      }
      // Search icon loaded from the ic_search_gray drawable; like lambda_2, it depends on no
      // outside value, only on resources.
      ImageKt.a(e_2.d(DrawableResources.ic_search_gray, composer, 0), null,
          null,
          null, null, 0.0f, null, composer, 56, 124)
      if (ComposerKt.I()) {
        ComposerKt.S()
      }
    }
  }

  /**
   * This lambda has no skip check, so its body draws again every time it is invoked, whatever the
   * changed flags are.
   */
  internal var lambda_4: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(340229623,
      false) { _: AnimatedVisibilityScope, composer: Composer, changed: Int ->
    if (ComposerKt.I()) {
      ComposerKt.traceEventStart(340229623, changed, -1,
          "com.zenvara.client.features.onboarding.select_location.ui.ComposableSingletons\$SelectLocationWindowKt.lambda-4.<anonymous> (SelectLocationWindow.kt:206)")
    }
    // A box whose background is a brush built from a list of two colors, grey_transparent_17 first
    // and transparent second, on a modifier that is given a size of 10 after the first sizing
    // call.
    BoxKt.a(
        BackgroundKt.b(SizeKt.i(SizeKt.h(Modifier.Companion, 0.0f, 1, null), v0.h_2.C(10f)),
            Brush.Companion.k(Brush.Companion, listOf(Color.i(b_2.a(ColorResources.grey_transparent_17, composer, 0)),
                Color.i(b_2.a(ColorResources.transparent, composer, 0))), 0.0f, 0.0f, 0, 14,
            null), null, 0.0f, 6, null), composer, 0)
    if (ComposerKt.I()) {
      ComposerKt.S()
    }
  }

  /**
   * Uses the same skip test as lambda_1; this item draws the no_results message in grey, with
   * padding values 20, 0, 20 and 16 in that order.
   */
  internal var lambda_5: Function3<LazyItemScope, Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(-823728482, false) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0b01010001) == 0b00010000 && composer.j()) {
          composer.K()
        } else {
          if (ComposerKt.I()) {
            ComposerKt.traceEventStart(-823728482, changed, -1,
                "com.zenvara.client.features.onboarding.select_location.ui.ComposableSingletons\$SelectLocationWindowKt.lambda-5.<anonymous> (SelectLocationWindow.kt:232)")
          }
          TextKt.b(h_2.b(StringResources2.select_location__no_results, composer, 0), PaddingKt.m(
              Modifier.Companion, v0.h_2.C(20f), 0.0f, v0.h_2.C(20f), v0.h_2.C(16f), 2, null),
              b_2.a(ColorResources.grey, composer, 0), 0L, null, FontWeight.b.d(), null, 0L,
              null, null, 0L, 0, false, 0, 0, null,
              MaterialTheme.a.c(composer, MaterialTheme.b).m(), composer, 196656, 0, 65496)
          if (ComposerKt.I()) {
            ComposerKt.S()
          }
        }
      }

  /**
   * Cities label in grey with padding values 20, 18, 0 and 10. It uses a different weight accessor
   * and a different theme style accessor from the other grey texts in this object.
   */
  internal var lambda_6: Function3<LazyItemScope, Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(1704944706, false) { _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0b01010001) == 0b00010000 && composer.j()) {
          composer.K()
        } else {
          if (ComposerKt.I()) {
            ComposerKt.traceEventStart(1704944706, changed, -1,
                "com.zenvara.client.features.onboarding.select_location.ui.ComposableSingletons\$SelectLocationWindowKt.lambda-6.<anonymous> (SelectLocationWindow.kt:256)")
          }
          TextKt.b(h_2.b(StringResources2.select_location__cities, composer, 0),
              PaddingKt.m(Modifier.Companion, v0.h_2.C(20f), v0.h_2.C(18f),
                  0.0f, v0.h_2.C(10f), 4, null), b_2.a(ColorResources.grey, composer, 0), 0L,
              null, FontWeight.b.e(), null, 0L, null, null, 0L, 0,
              false, 0, 0, null,
              MaterialTheme.a.c(composer, MaterialTheme.b).n(), composer,
              196656, 0, 65496)
          if (ComposerKt.I()) {
            ComposerKt.S()
          }
        }
      }

  /**
   * Like lambda_4, this lambda has no skip check and redraws on every invocation.
   */
  internal var lambda_7: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(1286979050, false) { _: AnimatedVisibilityScope, composer: Composer, changed: Int ->
        if (ComposerKt.I()) {
          ComposerKt.traceEventStart(1286979050, changed, -1,
              "com.zenvara.client.features.onboarding.select_location.ui.ComposableSingletons\$SelectLocationWindowKt.lambda-7.<anonymous> (SelectLocationWindow.kt:287)")
        }
        // FullScreenLoader receives only a modifier from the SizeKt call, with change flags 6 and
        // 0, so it draws with the same inputs each time.
        FullScreenLoader(SizeKt.f(Modifier.Companion, 0.0f, 1, null), composer, 6, 0)
        if (ComposerKt.I()) {
          ComposerKt.S()
        }
      }
}
