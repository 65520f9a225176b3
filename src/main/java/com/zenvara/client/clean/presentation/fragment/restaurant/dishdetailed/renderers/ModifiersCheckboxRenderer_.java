/*
 * ModifiersCheckboxRenderer_ extends ModifiersCheckboxRenderer with chainable setters and Epoxy
 * change tracking for a checkbox modifier row. Each setter calls onMutation before it assigns.
 * addTo records the model when it joins a controller, and handlePreBind and handlePostBind then
 * check that its state has not changed since. equals and hashCode compare item by value, but
 * callback, selectedModifierHelper and the listener fields only by whether they are null. A new
 * callback therefore does not count as a change for diffing. reset sets every field back to null
 * before the base reset runs.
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
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersCheckboxItemUI;
import com.zenvara.client.clean.presentation.viewmodel.order.SelectedModifierHelper;

public class ModifiersCheckboxRenderer_ extends ModifiersCheckboxRenderer implements GeneratedModel<ModifiersHolder>, ModifiersCheckboxRendererBuilder {
  /**
   * The four listener fields take part in equals, hashCode and reset only through whether each one
   * is null.
   */
  private OnModelBoundListener<ModifiersCheckboxRenderer_, ModifiersHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ModifiersCheckboxRenderer_, ModifiersHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ModifiersCheckboxRenderer_, ModifiersHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ModifiersCheckboxRenderer_, ModifiersHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first, so the model is part of the controller before its state is
    // recorded for validation.
    super.addTo(controller);
    // This records the model's state at add time, which the validateStateHasNotChangedSinceAdded
    // calls compare against later.
    addWithDebugValidation(controller);
  }

  @Override
  protected ModifiersHolder createNewHolder(ViewParent parent) {
    // The holder is created with no arguments; the parent view is not used here.
    return new ModifiersHolder();
  }

  @Override
  public void handlePostBind(final ModifiersHolder object, int position) {
    // This catches changes to the model made while its own bind was running.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final ModifiersHolder object, int position) {
    // This catches changes made between adding the model to the controller and binding it;
    // position only feeds the error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ModifiersCheckboxRenderer_ hide() {
    // This overrides only to narrow the return type to this class, so chained calls keep the
    // concrete setters.
    super.hide();
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ item(ModifiersCheckboxItemUI item) {
    // onMutation runs before the assignment, so a model that is already added and can no longer
    // change fails before its item is altered.
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * This plain getter has no mutation check, so it is readable at any time.
   */
  public ModifiersCheckboxItemUI item() {
    return item;
  }

  @Override
  public ModifiersCheckboxRenderer_ callback(OnModifierClickCallback callback) {
    onMutation();
    this.callback = callback;
    return this;
  }

  public OnModifierClickCallback callback() {
    return callback;
  }

  @Override
  public ModifiersCheckboxRenderer_ selectedModifierHelper(SelectedModifierHelper selectedModifierHelper) {
    onMutation();
    this.selectedModifierHelper = selectedModifierHelper;
    return this;
  }

  public SelectedModifierHelper selectedModifierHelper() {
    return selectedModifierHelper;
  }

  @Override
  public ModifiersCheckboxRenderer_ onBind(
      OnModelBoundListener<ModifiersCheckboxRenderer_, ModifiersHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ onUnbind(
      OnModelUnboundListener<ModifiersCheckboxRenderer_, ModifiersHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ModifiersCheckboxRenderer_, ModifiersHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ModifiersCheckboxRenderer_, ModifiersHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ModifiersHolder object) {
    // This delegates unchanged to the base visibility-state handling.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int offsetTop, int offsetBottom, final ModifiersHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetTop, offsetBottom, object);
  }

  @Override
  public ModifiersCheckboxRenderer_ show() {
    super.show();
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(final ModifiersHolder holder) {
    // This delegates to the base unbind; no listener is invoked here.
    super.unbind(holder);
  }

  @Override
  public ModifiersCheckboxRenderer_ id(long id) {
    // Each id overload hands its arguments to EpoxyModel and returns this for chaining.
    super.id(id);
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ModifiersCheckboxRenderer_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    // The three own fields are printed first, then the base model's string with its id and layout
    // state.
    return "ModifiersCheckboxRenderer_{" +
        "item=" + item +
        ", callback=" + callback +
        ", selectedModifierHelper=" + selectedModifierHelper +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also returns false for null, so o is safe to cast below.
    if (!(o instanceof ModifiersCheckboxRenderer_)) {
      return false;
    }
    // The base state is compared before the fields of this class.
    if (!super.equals(o)) {
      return false;
    }
    ModifiersCheckboxRenderer_ that = (ModifiersCheckboxRenderer_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Both items null counts as equal; one null and one not is unequal; otherwise the item's own
    // equals decides.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // Two models holding different callback objects still compare equal here; only one null and
    // one non-null callback differ.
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
    // The hash mirrors equals. Example: with base hash S, no listeners, item hash 5 and both
    // callback and helper set, the steps give S*31^4, then S*31^5+5, then S*31^6+156, then
    // S*31^7+4837, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (selectedModifierHelper != null ? 1 : 0);
    return result;
  }

  @Override
  public ModifiersCheckboxRenderer_ reset() {
    // The fields of this class are cleared first, then the base state, so a reset model has no
    // item, callback or helper.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.item = null;
    this.callback = null;
    this.selectedModifierHelper = null;
    super.reset();
    return this;
  }
}
