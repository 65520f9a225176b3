/*
 * Declares the chainable setters for a subtitle model whose holder is SubtitleHolder. They cover
 * four lifecycle callbacks, a Subtitle value and a MutableLiveData<Float> named emptyStateAlpha,
 * plus Epoxy's id, layout and span-size settings. Each returns the builder for chaining.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import androidx.lifecycle.MutableLiveData;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SubtitleModelBuilder {
  SubtitleModelBuilder onBind(
      OnModelBoundListener<SubtitleModel_, SubtitleHolder> p0);

  SubtitleModelBuilder onUnbind(
      OnModelUnboundListener<SubtitleModel_, SubtitleHolder> p0);

  SubtitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubtitleModel_, SubtitleHolder> p0);

  SubtitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SubtitleModel_, SubtitleHolder> p0);

  SubtitleModelBuilder subtitle(Subtitle subtitle);

  /**
   * Takes a LiveData container instead of a plain Float, so the model gets a holder whose value
   * can still change after this call.
   */
  SubtitleModelBuilder emptyStateAlpha(MutableLiveData<Float> emptyStateAlpha);

  /**
   * The id overloads accept longs, char sequences or both, matching EpoxyModel's id methods.
   */
  SubtitleModelBuilder id(long p0);

  SubtitleModelBuilder id(long p0, long p1);

  SubtitleModelBuilder id(CharSequence p0);

  SubtitleModelBuilder id(CharSequence p0, long p1);

  SubtitleModelBuilder id(CharSequence p0, CharSequence... p1);

  SubtitleModelBuilder id(Number... p0);

  SubtitleModelBuilder layout(int p0);

  SubtitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback p0);
}
