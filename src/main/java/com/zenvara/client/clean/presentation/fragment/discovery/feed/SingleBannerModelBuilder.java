/*
 * Declares the chainable setters a controller uses to set up a single-banner model. They cover
 * four lifecycle callbacks, an image string, a no-argument listener, and Epoxy's id, layout and
 * span-size settings. Every method returns the builder, so calls can be chained.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SingleBannerModelBuilder {
  SingleBannerModelBuilder onBind(
      OnModelBoundListener<SingleBannerModel_, SingleBannerHolder> p0);

  SingleBannerModelBuilder onUnbind(
      OnModelUnboundListener<SingleBannerModel_, SingleBannerHolder> p0);

  SingleBannerModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SingleBannerModel_, SingleBannerHolder> p0);

  SingleBannerModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SingleBannerModel_, SingleBannerHolder> p0);

  SingleBannerModelBuilder image(String image);

  /**
   * Function0 takes no arguments, and Unit is Kotlin's return type for no value.
   */
  SingleBannerModelBuilder listener(Function0<Unit> listener);

  /**
   * Six id overloads let the id be built from longs, char sequences or a mix of both.
   * SingleBannerModel_ hands each one to EpoxyModel.
   */
  SingleBannerModelBuilder id(long p0);

  SingleBannerModelBuilder id(long p0, long p1);

  SingleBannerModelBuilder id(CharSequence p0);

  SingleBannerModelBuilder id(CharSequence p0, long p1);

  SingleBannerModelBuilder id(CharSequence p0, CharSequence... p1);

  SingleBannerModelBuilder id(Number... p0);

  SingleBannerModelBuilder layout(int p0);

  SingleBannerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);
}
