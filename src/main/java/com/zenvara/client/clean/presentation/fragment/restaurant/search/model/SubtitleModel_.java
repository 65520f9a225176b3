/*
 * Describes a subtitle row for the search list as an Epoxy model whose one content field is a
 * SubtitleModel.Text title. The title setter calls onMutation before writing, and equals and
 * hashCode include the title, so Epoxy rebinds the row when the title changes. The pre- and
 * post-bind hooks compare the current state with the state recorded in addTo, and reset clears the
 * title before resetting the base state.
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

public class SubtitleModel_ extends SubtitleModel
    implements GeneratedModel<SubtitleHolder>, SubtitleModelBuilder {
  private OnModelBoundListener<SubtitleModel_, SubtitleHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SubtitleModel_, SubtitleHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SubtitleModel_, SubtitleHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SubtitleModel_, SubtitleHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // The base call adds the model to the controller, and the state recorded next is what the bind
    // checks compare against.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubtitleModel_)) return false;
    if (!super.equals(o)) return false;
    SubtitleModel_ that = (SubtitleModel_) o;
    // The title is compared with its own equals method. A null title is equal only to another null
    // title.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final SubtitleHolder object, int position) {
    // Fails through Epoxy's validation if the model was changed while being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final SubtitleHolder object,
      final int position) {
    // Runs before binding to catch changes made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    // Five terms are folded in with factor 31. With a null title, the result is super.hashCode()
    // times 31^5, and a non-null title adds its own hashCode in the last step.
    int result = super.hashCode();
    // The listener fields are never assigned, so each of these terms adds 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the title through its own toString, followed by the base class text.
    return "SubtitleModel_{" +
        "title=" + title +
        "}" + super.toString();
  }

  @Override
  public void unbind(SubtitleHolder object) {
    super.unbind(object);
  }

  @Override
  protected SubtitleHolder createNewHolder(ViewParent parent) {
    // Each call returns a new holder, and the parent is not used.
    return new SubtitleHolder();
  }

  @Override
  public SubtitleModel_ hide() {
    super.hide();
    return this;
  }

  // The model listener setters only mark the model as mutated; the listener is not kept.
  @Override
  public SubtitleModel_ onBind(
      OnModelBoundListener<SubtitleModel_, SubtitleHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public SubtitleModel_ onUnbind(
      OnModelUnboundListener<SubtitleModel_, SubtitleHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public SubtitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SubtitleModel_, SubtitleHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public SubtitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SubtitleModel_, SubtitleHolder> listener) {
    onMutation();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SubtitleHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SubtitleHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SubtitleModel_ reset() {
    // The title is cleared before the base reset so that every state is back to its default
    // afterwards.
    this.title = null;
    super.reset();
    return this;
  }

  @Override
  public SubtitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SubtitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SubtitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SubtitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubtitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SubtitleModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubtitleModel_ id(Number... key) {
    super.id(key);
    return this;
  }

  @Override
  public SubtitleModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public SubtitleModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SubtitleModel_ title(SubtitleModel.Text title) {
    // onMutation runs before the write so a change made after the model was added is flagged
    // before the title is altered.
    onMutation();
    this.title = title;
    return this;
  }

  public SubtitleModel.Text title() {
    // The getter does not call onMutation, so reading the title never counts as a change.
    return title;
  }

  @Override
  public SubtitleModel_ layout(int layoutRes) {
    // Sets the layout resource on the base model and returns this for chaining.
    super.layout(layoutRes);
    return this;
  }
}
