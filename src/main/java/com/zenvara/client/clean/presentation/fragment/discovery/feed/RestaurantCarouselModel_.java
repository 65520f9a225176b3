/*
 * Extends RestaurantCarouselModel with chainable setters for a single RestaurantItem and a click
 * listener that takes an Integer, plus four optional Epoxy lifecycle listeners. Each setter calls
 * onMutation before it writes and returns this, so calls chain and Epoxy can refuse edits after
 * the model is added to a controller. Unless layout is called, the model inflates
 * list_feed_carousel_item through getDefaultLayout. Bind, unbind and visibility events go to
 * whichever listeners are set. equals and hashCode compare item and listener by value but compare
 * the lifecycle listeners only by presence.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.R;
import com.zenvara.client.clean.entity.discovery.RestaurantItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy-generated model for {@link RestaurantCarouselModel}.
 */
@SuppressWarnings({
    "unchecked",
    "MissingOverride",
    "MethodInvalidModelViewId",
    "ApplySharedPref",
    "ShowToast"
})
public class RestaurantCarouselModel_ extends RestaurantCarouselModel
    implements GeneratedModel<RestaurantCarouselHolder>, RestaurantCarouselModelBuilder {
  // Fired from handlePostBind with the bound position. A null value means binding has no extra
  // callback.
  private OnModelBoundListener<RestaurantCarouselModel_, RestaurantCarouselHolder> onModelBoundListener_epoxyGeneratedModel;

  // Called from unbind only after the base unbind has finished with the holder.
  private OnModelUnboundListener<RestaurantCarouselModel_, RestaurantCarouselHolder> onModelUnboundListener_epoxyGeneratedModel;

  // Receives each visibility state Epoxy reports, before the base class's handler runs.
  private OnModelVisibilityStateChangedListener<RestaurantCarouselModel_, RestaurantCarouselHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  // Receives visible percentages and pixel sizes before the base class's handler does.
  private OnModelVisibilityChangedListener<RestaurantCarouselModel_, RestaurantCarouselHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  // Runs once the holder is bound and passes this model, the holder and its adapter position to
  // the bound listener if one is set.
  @Override
  public void handlePostBind(final RestaurantCarouselHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final RestaurantCarouselHolder object,
      final int position) {
  }

  @Override
  public RestaurantCarouselModel_ onBind(
      OnModelBoundListener<RestaurantCarouselModel_, RestaurantCarouselHolder> listener) {
    // The mutation check must come before the field write. Otherwise a model that is already in
    // use could change before Epoxy gets the chance to reject it.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RestaurantCarouselModel_ onUnbind(
      OnModelUnboundListener<RestaurantCarouselModel_, RestaurantCarouselHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RestaurantCarouselModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RestaurantCarouselModel_, RestaurantCarouselHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RestaurantCarouselModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RestaurantCarouselModel_, RestaurantCarouselHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  // The registered listener is notified before super, so it runs even if the base handler does
  // nothing for this state.
  @Override
  public void onVisibilityStateChanged(int visibilityState, final RestaurantCarouselHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, final RestaurantCarouselHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  // item is the value that equals and hashCode depend on most. Setting an item that is not equal
  // makes Epoxy treat the row as changed.
  @Override
  public RestaurantCarouselModel_ item(RestaurantItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  // A getter with no mutation check, safe to call at any point in the model's life.
  public RestaurantItem item() {
    return this.item;
  }

  // The function takes an Integer and returns Unit. It is stored as given and is compared with its
  // own equals, so passing a new lambda instance on each rebuild can count as a change.
  @Override
  public RestaurantCarouselModel_ listener(Function1<? super Integer, Unit> listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public Function1<? super Integer, Unit> listener() {
    return this.listener;
  }

  // Used only when no layout resource has been set through layout(int).
  @Override
  protected int getDefaultLayout() {
    return R.layout.list_feed_carousel_item;
  }

  @Override
  public void unbind(RestaurantCarouselHolder object) {
    // The base unbind runs first, then the unbound listener, which is the opposite order to the
    // visibility hooks.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  // The show, hide and spanSizeOverride wrappers only delegate to the base class and return the
  // concrete type so a chain can still reach item and listener.
  @Override
  public RestaurantCarouselModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RestaurantCarouselModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RestaurantCarouselModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RestaurantCarouselModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public RestaurantCarouselModel_ reset() {
    // Every field returns to null before super.reset, so a recycled model carries over no item,
    // click listener or lifecycle listener.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.item = null;
    this.listener = null;
    super.reset();
    return this;
  }

  @Override
  public RestaurantCarouselModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  // The id overloads delegate to the base id logic; the id lets Epoxy match this row across
  // rebuilds.
  @Override
  public RestaurantCarouselModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RestaurantCarouselModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RestaurantCarouselModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RestaurantCarouselModel_ id(CharSequence key1) {
    super.id(key1);
    return this;
  }

  @Override
  public RestaurantCarouselModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public RestaurantCarouselModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RestaurantCarouselModel_)) {
      return false;
    }
    // Base model state is checked before the fields below. A mismatch there ends the comparison
    // early.
    if (!super.equals(o)) {
      return false;
    }
    RestaurantCarouselModel_ that = (RestaurantCarouselModel_) o;
    // Lifecycle listeners count only as set or unset. Two models that hold different bound
    // listeners but the same item and listener are equal.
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
    // Null-safe checks: two nulls match, and a null paired with a non-null value does not.
    if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
      return false;
    }
    if (this.listener != null ? !this.listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each lifecycle listener adds 0 or 1 to match its presence-only check in equals. With base
    // hash h, a null item and everything else null, the result is h·31⁶.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  // Prints item and then the base model's string.
  @Override
  public String toString() {
    return "RestaurantCarouselModel_{" +
        "item=" + item +
        "}" + super.toString();
  }

  // Returns a fresh holder for each new view; the parent argument is ignored.
  @Override
  protected RestaurantCarouselHolder createNewHolder(ViewParent parent) {
    return new RestaurantCarouselHolder();
  }
}
