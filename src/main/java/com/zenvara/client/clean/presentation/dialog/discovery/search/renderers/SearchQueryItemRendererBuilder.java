package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchQueryItem;

/**
 * Builder for creating {@link SearchQueryItemRenderer_} instances.
 */
public interface SearchQueryItemRendererBuilder {

  /**
   * The id ties this row to its place in the diffed list. Keep it stable for the same query, and
   * note that later id calls override earlier ones.
   */
  SearchQueryItemRendererBuilder id(long id);

  /**
   * The two longs are merged into a single id.
   */
  SearchQueryItemRendererBuilder id(long id1, long id2);

  SearchQueryItemRendererBuilder id(CharSequence key);

  /**
   * The key and the number combine into one id.
   */
  SearchQueryItemRendererBuilder id(CharSequence key, long id1);

  SearchQueryItemRendererBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * All numbers are reduced to one id.
   */
  SearchQueryItemRendererBuilder id(Number... idNumbers);

  /**
   * Set the value for model attribute item.
   */
  SearchQueryItemRendererBuilder item(SearchQueryItem data);

  /**
   * Overrides the default layout resource for this row.
   */
  SearchQueryItemRendererBuilder layout(int arg);

  /**
   * Set the value for model attribute listener.
   */
  SearchQueryItemRendererBuilder listener(SearchQueryItemRenderer.Listener data);

  /**
   * Register a listener to be called whenever this model is bound to a view holder.
   */
  SearchQueryItemRendererBuilder onBind(
      OnModelBoundListener<SearchQueryItemRenderer_, SearchQueryItemHolder> callback);

  /**
   * Register a listener to be called whenever this model is unbound from a view holder.
   */
  SearchQueryItemRendererBuilder onUnbind(
      OnModelUnboundListener<SearchQueryItemRenderer_, SearchQueryItemHolder> callback);

  /**
   * Register a listener to be called whenever the visible part of this model changes.
   */
  SearchQueryItemRendererBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchQueryItemRenderer_, SearchQueryItemHolder> callback);

  /**
   * Register a listener to be called whenever the visibility state of this model changes.
   */
  SearchQueryItemRendererBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchQueryItemRenderer_, SearchQueryItemHolder> callback);

  /**
   * The callback chooses how many grid spans the row fills.
   */
  SearchQueryItemRendererBuilder spanSizeOverride(SpanSizeOverrideCallback override);
}
