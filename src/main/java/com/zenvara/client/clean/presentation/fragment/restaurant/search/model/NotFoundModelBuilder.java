/*
 * Lists the chainable setup calls for the not-found row model. Each method returns the builder, so
 * ids, listeners, span size and layout can be set in one expression. There is no content setter,
 * because the model carries no data of its own.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface NotFoundModelBuilder {
  /**
   * The six id overloads accept numbers, strings or mixed keys, and Epoxy combines them into a
   * single stable id.
   */
  NotFoundModelBuilder id(long id);

  NotFoundModelBuilder id(long id1, long id2);

  NotFoundModelBuilder id(CharSequence key);

  NotFoundModelBuilder id(Number... key);

  NotFoundModelBuilder id(CharSequence key1, long id2);

  NotFoundModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * The four listener methods are typed to NotFoundModel_ and NotFoundHolder, so callbacks receive
   * the concrete model and holder.
   */
  NotFoundModelBuilder onBind(OnModelBoundListener<NotFoundModel_, NotFoundHolder> listener);

  NotFoundModelBuilder onUnbind(OnModelUnboundListener<NotFoundModel_, NotFoundHolder> listener);

  NotFoundModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<NotFoundModel_, NotFoundHolder> listener);

  NotFoundModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NotFoundModel_, NotFoundHolder> listener);

  NotFoundModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Takes a layout resource id for the row.
   */
  NotFoundModelBuilder layout(int layoutRes);
}
