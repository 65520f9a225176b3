package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchHeaderItem;

/**
 * Builder for creating {@link SearchHeaderRenderer_} instances.
 */
public interface SearchHeaderRendererBuilder {

  /**
   * The id keys this model when the list is diffed, so the same header should get the same id on
   * every rebuild. A later id call replaces an earlier one.
   */
  SearchHeaderRendererBuilder id(long id);

  /**
   * Both longs are folded into one id, so a pair stays distinct only as far as the combined value
   * does.
   */
  SearchHeaderRendererBuilder id(long id1, long id2);

  SearchHeaderRendererBuilder id(CharSequence key);

  SearchHeaderRendererBuilder id(CharSequence key, long id1);

  SearchHeaderRendererBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * All the numbers are reduced to a single id. A different count or order of numbers gives a
   * different input.
   */
  SearchHeaderRendererBuilder id(Number... idNumbers);

  /**
   * Set the value for model attribute item.
   */
  SearchHeaderRendererBuilder item(SearchHeaderItem data);

  /**
   * Replaces the layout that getDefaultLayout would otherwise supply.
   */
  SearchHeaderRendererBuilder layout(int arg);

  /**
   * Set the value for model attribute listener.
   */
  SearchHeaderRendererBuilder listener(SearchHeaderRenderer.Listener data);

  /**
   * Register a listener to be called whenever this model is bound to a view holder.
   */
  SearchHeaderRendererBuilder onBind(
      OnModelBoundListener<SearchHeaderRenderer_, SearchHeaderHolder> callback);

  /**
   * Register a listener to be called whenever this model is unbound from a view holder.
   */
  SearchHeaderRendererBuilder onUnbind(
      OnModelUnboundListener<SearchHeaderRenderer_, SearchHeaderHolder> callback);

  /**
   * Register a listener to be called whenever the visible part of this model changes.
   */
  SearchHeaderRendererBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchHeaderRenderer_, SearchHeaderHolder> callback);

  /**
   * Register a listener to be called whenever the visibility state of this model changes.
   */
  SearchHeaderRendererBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchHeaderRenderer_, SearchHeaderHolder> callback);

  /**
   * The callback decides how many grid spans this model covers, in place of the default span size.
   */
  SearchHeaderRendererBuilder spanSizeOverride(SpanSizeOverrideCallback override);
}
