/*
 * Concrete Epoxy model for the header row that holds one ProductHeaderItemUI and creates a
 * ProductHeaderHolder for each new view. Setters call onMutation before writing, and addTo adds
 * the model to a controller and then records its state for debug validation. The bind hooks
 * compare the current state with that record. Equality and hashing depend on the base model plus
 * the item alone, so the diff rebinds the row only when the base state or the item value changes.
 * reset clears the item so the instance can be reused.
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
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderItemUI;

public class ProductHeaderRenderer_ extends ProductHeaderRenderer implements GeneratedModel<ProductHeaderHolder>, ProductHeaderRendererBuilder {
  private OnModelBoundListener<ProductHeaderRenderer_, ProductHeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ProductHeaderRenderer_, ProductHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ProductHeaderRenderer_, ProductHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ProductHeaderRenderer_, ProductHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  protected ProductHeaderHolder createNewHolder(ViewParent parent) {
    return new ProductHeaderHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recorded after the model is added; handlePreBind and handlePostBind later compare against
    // this snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductHeaderRenderer_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductHeaderRenderer_ that = (ProductHeaderRenderer_) o;
    // Item is the only field checked here. With equal base state, two header models are equal
    // exactly when their items are equal or both null.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final ProductHeaderHolder holder, int position) {
    // Fails with this message if the bind itself altered the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, ProductHeaderHolder holder, final int position) {
    // Fails with this message if a setter ran after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The constant zeros add nothing but a factor of 31 each. A parent hash of 2 with a null item
    // gives 2 times 31 to the fifth, which is 57258302.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public ProductHeaderRenderer_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ProductHeaderRenderer_ item(ProductHeaderItemUI item) {
    // Setting an item after the model was added is refused by onMutation before the field is
    // touched.
    onMutation();
    this.item = item;
    return this;
  }

  public ProductHeaderItemUI item() {
    return this.item;
  }

  @Override
  public ProductHeaderRenderer_ onBind(
      OnModelBoundListener<ProductHeaderRenderer_, ProductHeaderHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductHeaderRenderer_ onUnbind(
      OnModelUnboundListener<ProductHeaderRenderer_, ProductHeaderHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductHeaderRenderer_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProductHeaderRenderer_, ProductHeaderHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductHeaderRenderer_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProductHeaderRenderer_, ProductHeaderHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, ProductHeaderHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProductHeaderHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ProductHeaderRenderer_ reset() {
    // Cleared before the base reset, leaving the instance in its initial state for reuse.
    item = null;
    super.reset();
    return this;
  }

  /**
   * show, hide, spanSizeOverride and layout forward to the base and return the concrete type so a
   * chain can continue with item.
   */
  @Override
  public ProductHeaderRenderer_ show() {
    super.show();
    return this;
  }

  @Override
  public ProductHeaderRenderer_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProductHeaderRenderer_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProductHeaderRenderer_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Every id overload delegates to the base and returns this as ProductHeaderRenderer_, keeping
   * the concrete type in chained calls.
   */
  @Override
  public ProductHeaderRenderer_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProductHeaderRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProductHeaderRenderer_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProductHeaderRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductHeaderRenderer_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProductHeaderRenderer_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(ProductHeaderHolder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    // Prints the item, then appends the base model description.
    return "ProductHeaderRenderer_{" +
        "item=" + item +
        "}" + super.toString();
  }
}
