/*
 * Holds and checks the list model for one radio-style modifier row. Setters store the row's item,
 * click callback and selection helper, and return the model so calls can be chained. addTo
 * registers the model with a controller and records its state, and the pre- and post-bind hooks
 * then verify that this state has not changed. In equals and hashCode the item counts by value,
 * while the callback and helper count only by whether they are null. reset clears all three fields
 * so the instance can be reused.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.OnModifierClickCallback;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersRadioItemUI;
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper;

/**
 * Adds chaining setters, equality and bind-time checks on top of ModifiersRadioRenderer, whose
 * item, callback and selectedModifierHelper fields it reads and writes directly.
 */
public class ModifiersRadioRenderer_ extends ModifiersRadioRenderer implements GeneratedModel<ModifiersHolder>, ModifiersRadioRendererBuilder {
  // Never assigned: the listener setters below only mark the model as mutated.
  private OnModelBoundListener<ModifiersRadioRenderer_, ModifiersHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ModifiersRadioRenderer_, ModifiersHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ModifiersRadioRenderer_, ModifiersHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ModifiersRadioRenderer_, ModifiersHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ModifiersRadioRenderer_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first so the model is in the controller before addWithDebugValidation
    // records its hash; with debug validation on, handlePreBind and handlePostBind compare against
    // that recorded hash.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ModifiersRadioRenderer_)) {
      return false;
    }
    // The base model compares its own state, such as id, layout and shown flag, before the fields
    // below are checked.
    if (!super.equals(o)) {
      return false;
    }
    ModifiersRadioRenderer_ that = (ModifiersRadioRenderer_) o;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // Only null-ness is compared, so two models with different non-null callbacks are equal, and
    // swapping in a new callback alone does not make Epoxy's diffing treat the row as changed.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    if ((selectedModifierHelper == null) != (that.selectedModifierHelper == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // Matches the null-only test in equals: with running value r, a non-null callback gives
    // 31*r+1, and a null helper after that multiplies by 31 and adds 0.
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (selectedModifierHelper != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ModifiersRadioRenderer_{"
        + "item=" + item
        + ", callback=" + callback
        + ", selectedModifierHelper=" + selectedModifierHelper
        + "}"
        + super.toString();
  }

  @Override
  public ModifiersRadioRenderer_ callback(OnModifierClickCallback callback) {
    // onMutation runs before the write so that, with debug validation on, a change to a model
    // already added to a controller is rejected before it takes effect.
    onMutation();
    this.callback = callback;
    return this;
  }

  @Override
  protected ModifiersHolder createNewHolder(ViewParent parent) {
    return new ModifiersHolder();
  }

  /**
   * Compares the model's current hash with the one stored by addTo, for the given adapter
   * position.
   */
  public void handlePostBind(final ModifiersHolder object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  public void handlePreBind(final EpoxyViewHolder viewHolder, final ModifiersHolder object,
      final int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public ModifiersRadioRenderer_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ item(ModifiersRadioItemUI item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ onBind(
      OnModelBoundListener<ModifiersRadioRenderer_, ModifiersHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ onUnbind(
      OnModelUnboundListener<ModifiersRadioRenderer_, ModifiersHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ reset() {
    // The fields are cleared before super.reset restores the base state, so a reused instance
    // carries no old item, callback or helper.
    this.item = null;
    this.callback = null;
    this.selectedModifierHelper = null;
    super.reset();
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ selectedModifierHelper(SelectedModifierHelper selectedModifierHelper) {
    onMutation();
    this.selectedModifierHelper = selectedModifierHelper;
    return this;
  }

  /**
   * Overrides like this narrow the return type so a chain stays typed, e.g.
   * model.layout(r).item(x).callback(c).
   */
  @Override
  public ModifiersRadioRenderer_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ show() {
    super.show();
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public void unbind(ModifiersHolder object) {
    super.unbind(object);
  }

  /**
   * These getters return the fields as stored, which is null after reset or before a setter is
   * called.
   */
  public OnModifierClickCallback callback() {
    return callback;
  }

  public ModifiersRadioItemUI item() {
    return item;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ModifiersHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void onVisibilityStateChanged(int visibilityState, ModifiersHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SelectedModifierHelper selectedModifierHelper() {
    return selectedModifierHelper;
  }

  @Override
  public ModifiersRadioRenderer_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ModifiersRadioRenderer_, ModifiersHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ModifiersRadioRenderer_, ModifiersHolder> listener) {
    onMutation();
    return this;
  }

  /**
   * Each id overload forwards to the base model, which turns the keys into the single long id used
   * to match rows across rebuilds; for example id("radio", 5) combines a string and a number.
   */
  @Override
  public ModifiersRadioRenderer_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ModifiersRadioRenderer_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
