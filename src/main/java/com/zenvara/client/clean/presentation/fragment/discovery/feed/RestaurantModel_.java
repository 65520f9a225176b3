/*
 * Describes one restaurant row for an Epoxy list. It extends RestaurantModel, fills the inherited
 * item and listener fields through chainable setters, and adds four optional lifecycle callbacks.
 * Each setter calls onMutation before it writes, then returns this. Epoxy's bind, unbind and
 * visibility hooks pass control to the matching callback when one is set. equals and hashCode
 * cover item, listener and whether each callback is present.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.clean.entity.discovery.RestaurantItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RestaurantModel_ extends RestaurantModel implements GeneratedModel<RestaurantHolder>, RestaurantModelBuilder {
  /**
   * Each of the four callback slots stays null until its setter is called. Every hook below skips
   * a null slot instead of failing.
   */
  private OnModelBoundListener<RestaurantModel_, RestaurantHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RestaurantModel_, RestaurantHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RestaurantModel_, RestaurantHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RestaurantModel_, RestaurantHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The parent view is ignored, and a fresh RestaurantHolder is returned for each new view.
   */
  @Override
  protected RestaurantHolder createNewHolder(ViewParent parent) {
    return new RestaurantHolder();
  }

  /**
   * Runs after binding. It reads the field once into a local, then calls the bound callback with
   * this model, the holder and the adapter position.
   */
  @Override
  public void handlePostBind(RestaurantHolder object, int position) {
    OnModelBoundListener<RestaurantModel_, RestaurantHolder> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
  }

  @Override
  public void handlePreBind(final EpoxyController controller, final RestaurantHolder object,
      int position) {
  }

  /**
   * onMutation comes first so Epoxy can catch a change made after the model was added to a
   * controller. Passing null removes the callback.
   */
  @Override
  public RestaurantModel_ onBind(
      OnModelBoundListener<RestaurantModel_, RestaurantHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RestaurantModel_ onUnbind(
      OnModelUnboundListener<RestaurantModel_, RestaurantHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RestaurantModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RestaurantModel_, RestaurantHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RestaurantModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RestaurantModel_, RestaurantHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base unbind runs before the unbound callback, so the callback is reached only after
   * RestaurantModel.unbind has returned.
   */
  @Override
  public void unbind(RestaurantHolder object) {
    super.unbind(object);
    OnModelUnboundListener<RestaurantModel_, RestaurantHolder> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  /**
   * The callback runs before the base handler and receives the same percentages and pixel sizes.
   * With no callback set, only the base handler runs.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RestaurantHolder object) {
    OnModelVisibilityChangedListener<RestaurantModel_, RestaurantHolder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Same order as above: the callback gets the visibility state code first, then RestaurantModel
   * handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RestaurantHolder object) {
    OnModelVisibilityStateChangedListener<RestaurantModel_, RestaurantHolder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Writes the inherited item field. Null is accepted and clears it, and equals and hashCode treat
   * that as its own state.
   */
  public RestaurantModel_ item(RestaurantItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  public RestaurantItem item() {
    return item;
  }

  /**
   * The listener takes an Integer and returns Unit. This setter does not call it; it only stores
   * it.
   */
  public RestaurantModel_ listener(Function1<? super Integer, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public Function1<? super Integer, Unit> listener() {
    return listener;
  }

  /**
   * The id overloads pass straight to EpoxyModel and only narrow the return type to
   * RestaurantModel_. That way a chain can go on to item or listener after setting the id.
   */
  @Override
  public RestaurantModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RestaurantModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RestaurantModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RestaurantModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RestaurantModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RestaurantModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RestaurantModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RestaurantModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RestaurantModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RestaurantModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RestaurantModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Clears the four callbacks and both inherited fields before the base reset, so a reused
   * instance keeps nothing from its earlier setup.
   */
  @Override
  public RestaurantModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.item = null;
    this.listener = null;
    super.reset();
    return this;
  }

  /**
   * Epoxy compares models to decide whether a row must be rebound. A field left out here would let
   * a changed row keep stale content.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RestaurantModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RestaurantModel_ that = (RestaurantModel_) o;
    // Callbacks are compared only by presence. Two models whose bound callbacks are different
    // objects still count as equal if both are set.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe comparison: two null items match, and one null with one set do not. Otherwise
    // RestaurantItem.equals decides.
    if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
      return false;
    }
    if (this.listener != null ? !this.listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models give equal hashes. Each callback adds 1 when set and 0
   * when not.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with super.hashCode() of 1, only the bound callback set and both fields null, the
    // steps give 32, 992, 30752, 953312, 29552672 and 916132832.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  /**
   * Only item is printed, followed by the base model's string. The listener and the callbacks are
   * left out.
   */
  @Override
  public String toString() {
    return "RestaurantModel_{" +
        "item=" + item +
        "}" + super.toString();
  }
}
