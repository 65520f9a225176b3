/*
 * Declares the chainable setters that configure one quantity modifier row for Epoxy: its
 * ModifiersQuantityItemUI, the OnModifierClickCallback, the SelectedModifierHelper, the layout,
 * the id and lifecycle listeners. Each setter returns the builder, and ModifiersQuantityRenderer_
 * implements it with overrides that return the concrete class.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.OnModifierClickCallback;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersQuantityItemUI;
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper;

public interface ModifiersQuantityRendererBuilder {
  /**
   * @param layoutRes The layout resource for this model's view.
   */
  ModifiersQuantityRendererBuilder layout(int layoutRes);

  /**
   * Only this value is compared by content in the implementation's equals, so changing it makes
   * the model unequal to its previous version.
   */
  ModifiersQuantityRendererBuilder item(ModifiersQuantityItemUI item);

  /**
   * The callback counts in equality only by whether it is null, so swapping one callback instance
   * for another does not change equality.
   */
  ModifiersQuantityRendererBuilder callback(OnModifierClickCallback callback);

  ModifiersQuantityRendererBuilder selectedModifierHelper(
      SelectedModifierHelper selectedModifierHelper);

  /**
   * Whichever id form is used, the resulting id needs to stay stable across rebuilds so Epoxy can
   * pair this row with its previous model.
   */
  ModifiersQuantityRendererBuilder id(long id);

  ModifiersQuantityRendererBuilder id(long id1, long id2);

  ModifiersQuantityRendererBuilder id(CharSequence key);

  ModifiersQuantityRendererBuilder id(CharSequence key1, long id2);

  ModifiersQuantityRendererBuilder id(CharSequence key, CharSequence... otherKeys);

  ModifiersQuantityRendererBuilder id(Number... ids);

  ModifiersQuantityRendererBuilder onBind(
      OnModelBoundListener<ModifiersQuantityRenderer_, ModifiersHolder> onBind);

  ModifiersQuantityRendererBuilder onUnbind(
      OnModelUnboundListener<ModifiersQuantityRenderer_, ModifiersHolder> onUnbind);

  ModifiersQuantityRendererBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ModifiersQuantityRenderer_, ModifiersHolder> onVisibilityChanged);

  ModifiersQuantityRendererBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ModifiersQuantityRenderer_, ModifiersHolder> onVisibilityStateChanged);

  ModifiersQuantityRendererBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
