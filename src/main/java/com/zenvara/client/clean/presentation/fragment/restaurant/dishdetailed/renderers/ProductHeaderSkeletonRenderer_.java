/*
 * Concrete Epoxy model for the header skeleton row that holds a ProductHeaderSkeletonItemUI and a
 * ShimmerLayout reference, and creates a ProductHeaderSkeletonHolder for each new view. Both
 * setters call onMutation before writing. addTo adds the model to a controller and then records
 * its state, and the pre- and post-bind hooks check that this state has not changed. equals and
 * hashCode compare the item by value but the shimmer only by presence, so the diff does not rebind
 * when one shimmer instance is swapped for another. reset clears both fields for reuse.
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
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderSkeletonItemUI;

import shimmer.ShimmerLayout;

public class ProductHeaderSkeletonRenderer_ extends ProductHeaderSkeletonRenderer implements GeneratedModel<ProductHeaderSkeletonHolder>, ProductHeaderSkeletonRendererBuilder {
  private OnModelBoundListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  protected ProductHeaderSkeletonHolder createNewHolder(ViewParent parent) {
    return new ProductHeaderSkeletonHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recorded after super.addTo, so the snapshot that the bind hooks check is the state at the
    // moment of adding.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductHeaderSkeletonRenderer_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductHeaderSkeletonRenderer_ that = (ProductHeaderSkeletonRenderer_) o;
    // Item equality is by value, and two null items count as equal.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // Only whether a shimmer is set is compared. Two models holding different ShimmerLayout
    // instances are equal, while a model with a shimmer and one without are not.
    return (shimmer == null) == (that.shimmer == null);
  }

  @Override
  public void handlePostBind(final ProductHeaderSkeletonHolder holder, int position) {
    // Fails with this message if the model was changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, ProductHeaderSkeletonHolder holder, final int position) {
    // Fails with this message if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked case: a parent hash of 1, a null item and a set shimmer give 923521 after the zeros,
    // 28629151 after the item, and 887503682 at the end. Any two set shimmers hash alike, matching
    // equals.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (shimmer != null ? 1 : 0);
    return result;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ item(ProductHeaderSkeletonItemUI item) {
    onMutation();
    // onMutation runs first, so altering a model already added to a controller is refused before
    // item is overwritten.
    this.item = item;
    return this;
  }

  public ProductHeaderSkeletonItemUI item() {
    return this.item;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ onBind(
      OnModelBoundListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ onUnbind(
      OnModelUnboundListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProductHeaderSkeletonRenderer_, ProductHeaderSkeletonHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, ProductHeaderSkeletonHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProductHeaderSkeletonHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ProductHeaderSkeletonRenderer_ reset() {
    item = null;
    // Both fields are cleared before the base reset, so the reused instance keeps no item or
    // shimmer from its previous use.
    shimmer = null;
    super.reset();
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ show() {
    super.show();
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Each id overload forwards to the base and returns this as ProductHeaderSkeletonRenderer_, so
   * chained calls can still reach item and shimmer.
   */
  @Override
  public ProductHeaderSkeletonRenderer_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProductHeaderSkeletonRenderer_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(ProductHeaderSkeletonHolder holder) {
    super.unbind(holder);
  }

  @Override
  public ProductHeaderSkeletonRenderer_ shimmer(ShimmerLayout shimmer) {
    // Uses the same guard as the item setter: onMutation before the write. The stored value then
    // counts toward equals and hashCode only as null or not.
    onMutation();
    this.shimmer = shimmer;
    return this;
  }

  public ShimmerLayout shimmer() {
    return this.shimmer;
  }

  @Override
  public String toString() {
    // Prints item and shimmer before the appended base description.
    return "ProductHeaderSkeletonRenderer_{" +
        "item=" + item +
        ", shimmer=" + shimmer +
        "}" + super.toString();
  }
}
