/*
 * Concrete Epoxy model that carries a ProductFooterItemUI and a ProductFooterRenderer.Listener
 * into the parent renderer and creates a ProductFooterHolder for each new view. Every field setter
 * calls onMutation before writing. addTo registers the model with a controller and then records
 * its state for debug validation, and the pre- and post-bind hooks check that the state still
 * matches that record. equals and hashCode let Epoxy's diffing decide whether a row must be
 * rebound: the item counts by value, the listener only by whether it is set. reset clears both
 * fields so the instance can be reused.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductFooterItemUI;

public class ProductFooterRenderer_ extends ProductFooterRenderer implements GeneratedModel<ProductFooterHolder>, ProductFooterRendererBuilder {
  private OnModelBoundListener<ProductFooterRenderer_, ProductFooterHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ProductFooterRenderer_, ProductFooterHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ProductFooterRenderer_, ProductFooterHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ProductFooterRenderer_, ProductFooterHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  protected ProductFooterHolder createNewHolder(ViewParent parent) {
    return new ProductFooterHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Validation is recorded after super.addTo so the snapshot reflects the model as added, and
    // later setter calls or binds are compared against it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductFooterRenderer_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductFooterRenderer_ that = (ProductFooterRenderer_) o;
    // Null-aware value comparison of item: two null items match, while a null and a non-null item
    // do not.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // The listener counts only as present or absent. Two models holding different listener
    // instances are still equal, so replacing the listener alone does not make the diff rebind the
    // row.
    return (listener == null) == (that.listener == null);
  }

  @Override
  public void handlePostBind(final ProductFooterHolder holder, int position) {
    // Runs after binding and catches a model that was altered by code called during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, ProductFooterHolder holder, final int position) {
    // Runs before binding and catches changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The constant zero terms only multiply the running value by 31. With a parent hash of 1, a
    // null item and a set listener, the value becomes 923521 after these four lines, 28629151
    // after the item term, and 887503681 + 1 = 887503682 at the end. Int overflow wraps silently.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    // Mirrors equals: only the presence of a listener contributes, as 1 or 0.
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public ProductFooterRenderer_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ProductFooterRenderer_ item(ProductFooterItemUI item) {
    // onMutation comes before the write, so a change to a model already added to a controller is
    // rejected before any field changes.
    onMutation();
    this.item = item;
    return this;
  }

  public ProductFooterItemUI item() {
    return this.item;
  }

  @Override
  public ProductFooterRenderer_ listener(ProductFooterRenderer.Listener listener) {
    // Same order as the item setter: the mutation check first, then the write.
    onMutation();
    this.listener = listener;
    return this;
  }

  public ProductFooterRenderer.Listener listener() {
    return this.listener;
  }

  @Override
  public ProductFooterRenderer_ onBind(
      OnModelBoundListener<ProductFooterRenderer_, ProductFooterHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductFooterRenderer_ onUnbind(
      OnModelUnboundListener<ProductFooterRenderer_, ProductFooterHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductFooterRenderer_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProductFooterRenderer_, ProductFooterHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductFooterRenderer_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProductFooterRenderer_, ProductFooterHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, ProductFooterHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProductFooterHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ProductFooterRenderer_ reset() {
    // Both fields are cleared before the base reset, so the subclass values and the base model
    // state return to their defaults together.
    item = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public ProductFooterRenderer_ show() {
    super.show();
    return this;
  }

  @Override
  public ProductFooterRenderer_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProductFooterRenderer_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProductFooterRenderer_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Each id overload delegates to the base and returns this typed as ProductFooterRenderer_, so
   * chained calls keep the concrete type and its item and listener setters.
   */
  @Override
  public ProductFooterRenderer_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProductFooterRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProductFooterRenderer_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProductFooterRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductFooterRenderer_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProductFooterRenderer_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(ProductFooterHolder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    // Lists item and listener first, then appends the base description after the closing brace.
    return "ProductFooterRenderer_{" +
        "item=" + item +
        ", listener=" + listener +
        "}" + super.toString();
  }
}
