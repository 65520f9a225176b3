/*
 * Holds and checks the list model for a row whose data is an item and a ShimmerLayout. The item
 * and shimmer setters store values on ModifiersSkeletonRenderer's fields and return the model for
 * chaining. addTo adds the model to a controller and records its state, and the bind hooks check
 * that this state is unchanged. In equals and hashCode the item counts by value and the layout
 * only by whether it is null, so swapping one non-null layout for another is not seen as a change.
 * reset clears both fields for reuse.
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
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ModifiersSkeletonItemUI;

import shimmer.ShimmerLayout;

/**
 * Layers chaining setters, equality and bind-time checks onto ModifiersSkeletonRenderer, reading
 * and writing its item and shimmer fields directly.
 */
public class ModifiersSkeletonRenderer_ extends ModifiersSkeletonRenderer implements GeneratedModel<ModifiersSkeletonHolder>, ModifiersSkeletonRendererBuilder {
  // Never assigned: the listener setters below only mark the model as mutated.
  private OnModelBoundListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ModifiersSkeletonRenderer_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model joins the controller first, and addWithDebugValidation then stores its hash, so
    // later bind checks have a baseline.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ModifiersSkeletonRenderer_)) {
      return false;
    }
    // Base state such as id, layout and shown flag must match before item and shimmer are
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    ModifiersSkeletonRenderer_ that = (ModifiersSkeletonRenderer_) o;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // A view object compared only for null: two models that hold different non-null ShimmerLayout
    // instances are equal.
    if ((shimmer == null) != (that.shimmer == null)) {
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
    // Mirrors equals: with a non-null item of hash h and a non-null shimmer, the last two steps
    // give 31*(31*r+h)+1.
    result = 31 * result + (shimmer != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the item and the shimmer through their own toString, then appends the base model's
    // fields.
    return "ModifiersSkeletonRenderer_{"
        + "item=" + item
        + ", shimmer=" + shimmer
        + "}"
        + super.toString();
  }

  @Override
  protected ModifiersSkeletonHolder createNewHolder(ViewParent parent) {
    // Creates a new holder on each call; the parent is not needed to build it.
    return new ModifiersSkeletonHolder();
  }

  public void handlePostBind(final ModifiersSkeletonHolder object, int index) {
    // With debug validation on, this throws if the hash now differs from the one stored by addTo,
    // which points at the bind code as where the model changed.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  public void handlePreBind(final EpoxyViewHolder viewHolder, final ModifiersSkeletonHolder object,
      final int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public ModifiersSkeletonRenderer_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ item(ModifiersSkeletonItemUI item) {
    // Checked before storing, so a model already in a controller cannot change unnoticed; the new
    // item then counts by value in equals.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ onBind(
      OnModelBoundListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ onUnbind(
      OnModelUnboundListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ reset() {
    // Both fields are nulled before super.reset, so a reused model starts with no item and no view
    // reference.
    this.item = null;
    this.shimmer = null;
    super.reset();
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ shimmer(ShimmerLayout shimmer) {
    // As with item, onMutation runs first; only whether the stored layout is null affects equality
    // and the hash.
    onMutation();
    this.shimmer = shimmer;
    return this;
  }

  /**
   * The narrowed return type lets chains such as layout(r).item(x).shimmer(s) keep the concrete
   * model type.
   */
  @Override
  public ModifiersSkeletonRenderer_ layout(int layout) {
    super.layout(layout);
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ show() {
    super.show();
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public void unbind(ModifiersSkeletonHolder object) {
    super.unbind(object);
  }

  public ModifiersSkeletonItemUI item() {
    return item;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ModifiersSkeletonHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void onVisibilityStateChanged(int visibilityState, ModifiersSkeletonHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Returns the stored layout, or null after reset or if it was never set.
   */
  public ShimmerLayout shimmer() {
    return shimmer;
  }

  @Override
  public ModifiersSkeletonRenderer_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ModifiersSkeletonRenderer_, ModifiersSkeletonHolder> listener) {
    onMutation();
    return this;
  }

  /**
   * The id overloads forward to the base model, which derives the long id that identifies this row
   * across rebuilds, then return this for chaining.
   */
  @Override
  public ModifiersSkeletonRenderer_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ModifiersSkeletonRenderer_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

}
