package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersSkeletonItemUI;

import shimmer.ShimmerLayout;

/**
 * A builder interface to generate a model. DO NOT IMPLEMENT this interface.
 *
 * It is implemented by a model generated
 * by Epoxy's annotation processor. The generated model will have the same
 * name as this except without the "Builder" suffix.
 */
public interface ModifiersSkeletonRendererBuilder {
  /**
   * Each method returns the builder so calls chain. The id overloads accept the model's key as a
   * long, a pair, text, or several numbers.
   */
  ModifiersSkeletonRendererBuilder id(long id);

  ModifiersSkeletonRendererBuilder id(long id1, long id2);

  ModifiersSkeletonRendererBuilder id(CharSequence key);

  ModifiersSkeletonRendererBuilder id(CharSequence key1, long id2);

  ModifiersSkeletonRendererBuilder id(CharSequence key1, CharSequence... otherKeys);

  ModifiersSkeletonRendererBuilder id(Number... ids);

  ModifiersSkeletonRendererBuilder onBind(OnModelBoundListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> listener);

  ModifiersSkeletonRendererBuilder onUnbind(OnModelUnboundListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> listener);

  ModifiersSkeletonRendererBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> listener);

  ModifiersSkeletonRendererBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> listener);

  /**
   * The generated model compares item with equals, so the equals of ModifiersSkeletonItemUI
   * decides whether the row counts as changed.
   */
  ModifiersSkeletonRendererBuilder item(ModifiersSkeletonItemUI item);

  /**
   * Only null versus non-null matters to the generated model's equals, not which ShimmerLayout is
   * passed.
   */
  ModifiersSkeletonRendererBuilder shimmer(ShimmerLayout shimmer);

  ModifiersSkeletonRendererBuilder layout(int layoutRes);

  ModifiersSkeletonRendererBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
