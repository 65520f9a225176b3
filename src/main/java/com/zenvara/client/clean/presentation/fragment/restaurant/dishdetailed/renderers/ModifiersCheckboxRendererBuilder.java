/*
 * Declares the chainable setters through which an Epoxy controller configures one checkbox
 * modifier row: the ModifiersCheckboxItemUI it shows, the OnModifierClickCallback that receives
 * clicks, the SelectedModifierHelper, the layout, a stable id and lifecycle listeners. Every
 * method returns the builder type, so calls can be chained. ModifiersCheckboxRenderer_ implements
 * it, and its overrides return the concrete class.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.OnModifierClickCallback;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersCheckboxItemUI;
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper;

public interface ModifiersCheckboxRendererBuilder {
  /**
   * @param layoutRes The layout resource for this model's view.
   */
  ModifiersCheckboxRendererBuilder layout(int layoutRes);

  /**
   * In the implementation, item is the only field that equals compares by value, so passing a
   * different item makes the model unequal to its previous version.
   */
  ModifiersCheckboxRendererBuilder item(ModifiersCheckboxItemUI item);

  /**
   * The implementation compares the callback only by whether it is null, so a new callback
   * instance alone does not make two models differ.
   */
  ModifiersCheckboxRendererBuilder callback(OnModifierClickCallback callback);

  ModifiersCheckboxRendererBuilder selectedModifierHelper(
      SelectedModifierHelper selectedModifierHelper);

  /**
   * The id overloads combine numbers or character sequences into one model id; it has to stay the
   * same across rebuilds so Epoxy's diff can match this row to its earlier model.
   */
  ModifiersCheckboxRendererBuilder id(long id);

  ModifiersCheckboxRendererBuilder id(long id1, long id2);

  ModifiersCheckboxRendererBuilder id(CharSequence key);

  ModifiersCheckboxRendererBuilder id(CharSequence key1, long id2);

  ModifiersCheckboxRendererBuilder id(CharSequence key, CharSequence... otherKeys);

  ModifiersCheckboxRendererBuilder id(Number... ids);

  ModifiersCheckboxRendererBuilder onBind(
      OnModelBoundListener<ModifiersCheckboxRenderer_, ModifiersHolder> onBind);

  ModifiersCheckboxRendererBuilder onUnbind(
      OnModelUnboundListener<ModifiersCheckboxRenderer_, ModifiersHolder> onUnbind);

  ModifiersCheckboxRendererBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ModifiersCheckboxRenderer_, ModifiersHolder> onVisibilityChanged);

  ModifiersCheckboxRendererBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ModifiersCheckboxRenderer_, ModifiersHolder> onVisibilityStateChanged);

  ModifiersCheckboxRendererBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
