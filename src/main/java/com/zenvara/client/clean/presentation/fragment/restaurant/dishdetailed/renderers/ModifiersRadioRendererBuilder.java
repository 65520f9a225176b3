/*
 * Declares the chainable setters through which an Epoxy controller configures one radio modifier
 * row: its ModifiersRadioItemUI, the click callback, the SelectedModifierHelper, the layout, the
 * id and lifecycle listeners. Every method returns the builder type, so a row can be set up in one
 * chained expression.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.OnModifierClickCallback;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersRadioItemUI;
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper;

public interface ModifiersRadioRendererBuilder {
  /**
   * @param layoutRes The layout resource for this model's view.
   */
  ModifiersRadioRendererBuilder layout(int layoutRes);

  /**
   * The item is the row's displayed data; unlike the callback and helper, it is likely what
   * decides whether two models count as equal.
   */
  ModifiersRadioRendererBuilder item(ModifiersRadioItemUI item);

  ModifiersRadioRendererBuilder callback(OnModifierClickCallback callback);

  ModifiersRadioRendererBuilder selectedModifierHelper(
      SelectedModifierHelper selectedModifierHelper);

  /**
   * The id must stay unique and stable across rebuilds for Epoxy to match this row to its previous
   * model; the overloads only differ in how the id is composed.
   */
  ModifiersRadioRendererBuilder id(long id);

  ModifiersRadioRendererBuilder id(long id1, long id2);

  ModifiersRadioRendererBuilder id(CharSequence key);

  ModifiersRadioRendererBuilder id(CharSequence key1, long id2);

  ModifiersRadioRendererBuilder id(CharSequence key, CharSequence... otherKeys);

  ModifiersRadioRendererBuilder id(Number... ids);

  /**
   * Listener parameters are typed to ModifiersRadioRenderer_, so a listener receives that concrete
   * model together with its ModifiersHolder.
   */
  ModifiersRadioRendererBuilder onBind(OnModelBoundListener<ModifiersRadioRenderer_, ModifiersHolder> onBind);

  ModifiersRadioRendererBuilder onUnbind(OnModelUnboundListener<ModifiersRadioRenderer_, ModifiersHolder> onUnbind);

  ModifiersRadioRendererBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ModifiersRadioRenderer_, ModifiersHolder> onVisibilityChanged);

  ModifiersRadioRendererBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ModifiersRadioRenderer_, ModifiersHolder> onVisibilityStateChanged);

  ModifiersRadioRendererBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
