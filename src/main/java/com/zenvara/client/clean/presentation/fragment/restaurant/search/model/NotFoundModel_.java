/*
 * Describes the row shown when a search finds nothing, as an Epoxy model with no fields of its
 * own. equals and hashCode depend only on base class state, so two instances with the same id,
 * layout and visibility compare equal and Epoxy does not rebind between them. Chainable setters
 * return this, and the bind hooks check that nothing changed after the model was added to a
 * controller.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class NotFoundModel_ extends NotFoundModel
    implements GeneratedModel<NotFoundHolder>, NotFoundModelBuilder {
  private OnModelBoundListener<NotFoundModel_, NotFoundHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NotFoundModel_, NotFoundHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<NotFoundModel_, NotFoundHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<NotFoundModel_, NotFoundHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController epoxyController) {
    // Adds the model to the controller, then records its state for the pre- and post-bind checks.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NotFoundModel_)) return false;
    // With no content fields, equality is decided entirely by the instanceof test and the base
    // class comparison.
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public void handlePostBind(final NotFoundHolder object, int position) {
    // Throws through Epoxy's validation if the state now differs from what was recorded at add
    // time.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final NotFoundHolder object,
      final int position) {
    // The same check runs before binding, so a change made after adding is caught before the view
    // is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // With four terms each adding 0, the result is super.hashCode() times 31^4, which is 923521,
    // with int overflow allowed.
    int result = super.hashCode();
    // The listener fields are never assigned, so each of these terms adds 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the base class text follows the empty braces, because there are no fields to print.
    return "NotFoundModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(NotFoundHolder object) {
    super.unbind(object);
  }

  @Override
  protected NotFoundHolder createNewHolder(ViewParent parent) {
    // Each call returns a new, unbound holder, and the parent is not used.
    return new NotFoundHolder();
  }

  @Override
  public NotFoundModel_ hide() {
    super.hide();
    return this;
  }

  // The model listener setters only mark the model as mutated; the listener is not kept.
  @Override
  public NotFoundModel_ onBind(
      OnModelBoundListener<NotFoundModel_, NotFoundHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public NotFoundModel_ onUnbind(
      OnModelUnboundListener<NotFoundModel_, NotFoundHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public NotFoundModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NotFoundModel_, NotFoundHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public NotFoundModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NotFoundModel_, NotFoundHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NotFoundHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NotFoundHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NotFoundModel_ reset() {
    // Only base class state is reset, since this model adds no content.
    super.reset();
    return this;
  }

  @Override
  public NotFoundModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NotFoundModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NotFoundModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public NotFoundModel_ id(long id) {
    // The id overloads hand their keys to Epoxy for the stable id and return this so calls can be
    // chained.
    super.id(id);
    return this;
  }

  @Override
  public NotFoundModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NotFoundModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NotFoundModel_ id(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public NotFoundModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public NotFoundModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public NotFoundModel_ layout(int layoutRes) {
    // Sets the layout resource on the base model and returns this.
    super.layout(layoutRes);
    return this;
  }
}
