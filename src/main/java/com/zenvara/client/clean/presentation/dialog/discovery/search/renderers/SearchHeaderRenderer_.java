/*
 * Binds one header row of a search list through the Epoxy model lifecycle. Callers chain setters
 * such as item, listener, id and the on* callback registrations, and each returns this same
 * instance. Epoxy later drives bind, unbind and visibility calls into it. Each setter for an
 * attribute or callback calls onMutation before writing its field. The four optional callbacks are
 * stored here and fired from handlePostBind, unbind, onVisibilityChanged and
 * onVisibilityStateChanged. equals and hashCode compare item and listener by value but only check
 * whether each callback is present, so adding or removing a callback counts as a change while
 * swapping one for another does not.
 */
package com.zenvara.client.clean.presentation.dialog.discovery.search.renderers;

import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.zenvara.client.R;
import com.zenvara.client.clean.presentation.dialog.discovery.search.models.SearchHeaderItem;

/**
 * Model for the list header view.
 */
public class SearchHeaderRenderer_ extends SearchHeaderRenderer implements GeneratedModel<SearchHeaderHolder>, SearchHeaderRendererBuilder {
  /**
   * Optional callback fired from handlePostBind with this model, the holder and its position. Null
   * means none is registered.
   */
  private OnModelBoundListener<SearchHeaderRenderer_, SearchHeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback fired at the end of unbind, after super.unbind has run.
   */
  private OnModelUnboundListener<SearchHeaderRenderer_, SearchHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback for visibility state codes, invoked before the superclass handler.
   */
  private OnModelVisibilityStateChangedListener<SearchHeaderRenderer_, SearchHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional callback for visible size and percentage changes, invoked before the superclass
   * handler.
   */
  private OnModelVisibilityChangedListener<SearchHeaderRenderer_, SearchHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SearchHeaderRenderer_() {
    super();
  }

  /**
   * Checks superclass state first, then the presence of each callback, then item and listener.
   * Replacing one non-null callback with another leaves the models equal, so that change alone is
   * not seen as a difference.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchHeaderRenderer_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchHeaderRenderer_ that = (SearchHeaderRenderer_) o;
    // The null tests compare presence, not identity: a set callback on one side and null on the
    // other makes the models unequal.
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
    // Null-safe: two null items match, one null and one non-null do not, and otherwise
    // SearchHeaderItem.equals decides.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike. Each callback adds 1 if set and 0 if not, and
   * item and listener add their own hash, or 0 when null. With a superclass hash h and every field
   * null, the result is h times 31 to the sixth power, wrapping as int arithmetic does.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  /**
   * Lists item and listener, then appends whatever the superclass toString returns.
   */
  @Override
  public String toString() {
    return "SearchHeaderRenderer_{" +
        "item=" + item +
        ", listener=" + listener +
        "}" + super.toString();
  }

  /**
   * Runs after the view is bound and does nothing unless onBind registered a callback.
   */
  @Override
  public void handlePostBind(SearchHeaderHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  /**
   * Narrows the return type to this class so a chain can still reach item and listener afterwards.
   * The same holds for show, layout, spanSizeOverride and the id overloads.
   */
  @Override
  public SearchHeaderRenderer_ hide() {
    super.hide();
    return this;
  }

  /**
   * Stores the data shown in the header. onMutation runs before the write so the base model can
   * check that the change is still allowed.
   */
  @Override
  public SearchHeaderRenderer_ item(SearchHeaderItem item) {
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * Stores the target for header actions. It takes part in equals and hashCode by value, unlike
   * the callbacks.
   */
  @Override
  public SearchHeaderRenderer_ listener(
      Listener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Passing null removes the post-bind callback, which changes equals and hashCode because those
   * compare presence.
   */
  @Override
  public SearchHeaderRenderer_ onBind(
      OnModelBoundListener<SearchHeaderRenderer_, SearchHeaderHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  /**
   * Registers the callback run after unbind. Null clears it.
   */
  @Override
  public SearchHeaderRenderer_ onUnbind(
      OnModelUnboundListener<SearchHeaderRenderer_, SearchHeaderHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  /**
   * Clears all four callbacks and both attributes before delegating, so a reused instance keeps no
   * leftover data or callbacks.
   */
  @Override
  public SearchHeaderRenderer_ reset() {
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
  public SearchHeaderRenderer_ layout(int arg) {
      super.layout(arg);
    return this;
  }

  /**
   * Layout resource used when no layout was given through layout(int).
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.list_header_search;
  }

  @Override
  public SearchHeaderRenderer_ show() {
        super.show();
    return this;
  }

  @Override
  public SearchHeaderRenderer_ spanSizeOverride(
      SpanSizeOverrideCallback override) {
    super.spanSizeOverride(override);
    return this;
  }

  /**
   * Pre-bind hook, left empty because this model has nothing to prepare.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SearchHeaderHolder object,
      final int position) {
    // noop by default
  }

  /**
   * The superclass unbind runs first, so the callback sees the holder after the base handling has
   * finished.
   */
  @Override
  public void unbind(SearchHeaderHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Plain getters with no onMutation call, since reading does not change the model.
   */
  public SearchHeaderItem item() {
    return item;
  }

  public SearchHeaderRenderer.Listener listener() {
    return listener;
  }

  /**
   * The callback is told first, with its arguments reordered so this model and the holder come
   * first. The superclass handler runs afterwards.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchHeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Same order as onVisibilityChanged: the registered callback first, then the superclass.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchHeaderHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchHeaderRenderer_ show(boolean show) {
        super.show(show);
    return this;
  }

  /**
   * Null clears the callback, and a null or non-null value shifts equals and hashCode.
   */
  @Override
  public SearchHeaderRenderer_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchHeaderRenderer_, SearchHeaderHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SearchHeaderRenderer_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchHeaderRenderer_, SearchHeaderHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  /**
   * Each id overload forwards its values unchanged to the superclass and returns this instance.
   */
  @Override
  public SearchHeaderRenderer_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchHeaderRenderer_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchHeaderRenderer_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchHeaderRenderer_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchHeaderRenderer_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SearchHeaderRenderer_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
