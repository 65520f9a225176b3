/*
 * Lists the chainable setup calls for the subtitle row model. Alongside ids, listeners, span size
 * and layout, it adds one content setter, title, which takes a SubtitleModel.Text. Every method
 * returns the builder, so setup can be written as a single chain.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SubtitleModelBuilder {
  /**
   * The id overloads take numbers, strings or mixed keys, and Epoxy combines them into one stable
   * id.
   */
  SubtitleModelBuilder id(long id);

  SubtitleModelBuilder id(long id1, long id2);

  SubtitleModelBuilder id(CharSequence key);

  SubtitleModelBuilder id(Number... key);

  SubtitleModelBuilder id(CharSequence key1, long id2);

  SubtitleModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * The listeners are typed to SubtitleModel_ and SubtitleHolder, so callbacks get the concrete
   * model and holder.
   */
  SubtitleModelBuilder onBind(OnModelBoundListener<SubtitleModel_, SubtitleHolder> listener);

  SubtitleModelBuilder onUnbind(OnModelUnboundListener<SubtitleModel_, SubtitleHolder> listener);

  SubtitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SubtitleModel_, SubtitleHolder> listener);

  SubtitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubtitleModel_, SubtitleHolder> listener);

  SubtitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * This is the only setter that changes what the row shows.
   */
  SubtitleModelBuilder title(SubtitleModel.Text title);

  SubtitleModelBuilder layout(int layoutRes);
}
