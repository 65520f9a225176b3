package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchItem;

/**
 * Builder for creating {@link SearchItemRenderer_} instances.
 */
public interface SearchItemRendererBuilder {

  /**
   * The id identifies this row across list rebuilds. It should stay stable for the same search
   * item, and a later id call overrides an earlier one.
   */
  SearchItemRendererBuilder id(long id);

  /**
   * The two values are combined into one id rather than stored separately.
   */
  SearchItemRendererBuilder id(long id1, long id2);

  SearchItemRendererBuilder id(CharSequence key);

  SearchItemRendererBuilder id(CharSequence key, long id1);

  /**
   * The first key and any further keys together produce a single id.
   */
  SearchItemRendererBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Every number given feeds into the one resulting id.
   */
  SearchItemRendererBuilder id(Number... idNumbers);

  /**
   * Set the value for model attribute item.
   */
  SearchItemRendererBuilder item(SearchItem data);

  /**
   * Overrides the resource returned by getDefaultLayout.
   */
  SearchItemRendererBuilder layout(int arg);

  /**
   * Set the value for model attribute listener.
   */
  SearchItemRendererBuilder listener(SearchItemRenderer.Listener data);

  /**
   * Register a listener to be called whenever this model is bound to a view holder.
   */
  SearchItemRendererBuilder onBind(
      OnModelBoundListener<SearchItemRenderer_, SearchItemHolder> callback);

  /**
   * Register a listener to be called whenever this model is unbound from a view holder.
   */
  SearchItemRendererBuilder onUnbind(
      OnModelUnboundListener<SearchItemRenderer_, SearchItemHolder> callback);

  /**
   * Register a listener to be called whenever the visible part of this model changes.
   */
  SearchItemRendererBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchItemRenderer_, SearchItemHolder> callback);

  /**
   * Register a listener to be called whenever the visibility state of this model changes.
   */
  SearchItemRendererBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchItemRenderer_, SearchItemHolder> callback);

  /**
   * The callback sets the span count this row takes in a grid.
   */
  SearchItemRendererBuilder spanSizeOverride(SpanSizeOverrideCallback override);
}
