/*
 * Extends the footer model with chainable setters for its state, its click callback and four
 * optional lifecycle callbacks. Each setter calls onMutation before writing. The bind, unbind and
 * visibility hooks forward to a callback only when one is set. equals and hashCode compare state
 * and listener by value but compare the callbacks only by presence. createNewHolder supplies a
 * fresh FooterHolder for each new view.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FooterModel_ extends FooterModel implements GeneratedModel<FooterHolder>, FooterModelBuilder {
  /**
   * Runs after each bind when set. Like the other three callback fields, only whether it is null
   * counts in equals and hashCode.
   */
  private com.airbnb.epoxy.OnModelBoundListener<FooterModel_, FooterHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FooterModel_, FooterHolder> onModelUnboundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FooterModel_, FooterHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<FooterModel_, FooterHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public FooterModel_() {
    super();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final FooterHolder object,
      final int position) {
  }

  @Override
  public void handlePostBind(final FooterHolder object, final int position) {
    // This runs after the base bind and receives the adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) { onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position); }
  }

  @Override
  public FooterModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Unlike the setters, these getters do not call onMutation, and either may return null.
   */
  public FooterState state() {
    return state;
  }

  public Function0<Unit> listener() {
    return listener;
  }

  @Override
  public FooterModel_ state(FooterState state) {
    // State takes part in equals, so setting a state that is not equal to the old one makes the
    // model differ from its earlier copy.
    onMutation();
    this.state = state;
    return this;
  }

  @Override
  public FooterModel_ listener(Function0<Unit> listener) {
    // The callback is stored as given. A callback that does not override equals matches only
    // itself, so passing a new instance on each build makes the models unequal.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public FooterModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FooterModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FooterModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FooterModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FooterModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FooterModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FooterModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FooterModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FooterModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FooterModel_ onBind(
      com.airbnb.epoxy.OnModelBoundListener<FooterModel_, FooterHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FooterModel_ onUnbind(
      OnModelUnboundListener<FooterModel_, FooterHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FooterModel_ onVisibilityChanged(
      com.airbnb.epoxy.OnModelVisibilityChangedListener<FooterModel_, FooterHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FooterModel_ onVisibilityStateChanged(
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FooterModel_, FooterHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FooterHolder object) {
    // The base unbind runs first and the callback second, so the callback sees the holder after
    // the base has released it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FooterHolder object) {
    // Here the callback runs before the base handler, the opposite order to unbind.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FooterHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected FooterHolder createNewHolder(ViewParent parent) {
    // The holder is created without reference to the parent view.
    return new FooterHolder();
  }

  @Override
  public FooterModel_ reset() {
    // Clears state, listener and all four callbacks before the base reset. It returns this so the
    // same instance can be configured again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    state = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public FooterModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FooterModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FooterModel_ that = (FooterModel_) o;
    // A callback counts only as present or absent, so two models with different non-null callbacks
    // still compare equal.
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
    // These comparisons are null-safe: two nulls match, and a null never matches a non-null value.
    if (state != null ? !state.equals(that.state) : that.state != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash folds in each field with factor 31, in the same order equals checks them. The
    // presence flags add 1 or 0, so equal models always hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (state != null ? state.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only state is printed, followed by the base model's text. The listener and callbacks are
    // left out.
    return "FooterModel_{"
        + "state=" + state
        + "}"
        + super.toString();
  }

}
